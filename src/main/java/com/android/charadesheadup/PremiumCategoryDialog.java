/*
 * Shows a dialog for one premium category group (type 1, 2 or 3) and lets the player unlock a
 * subcategory either by buying or restoring, which is handed to the caller through
 * BuyOrRestoreInterface, or by watching a rewarded ad. The constructor builds the views, picks the
 * title and subcategory image from type and index, and wires the clicks. Tapping the watch-ad
 * panel shows a blocking progress dialog, loads a rewarded ad and then shows it. When a shown ad
 * is dismissed after its reward was earned, the subcategory is appended as JSON to the matching
 * list in the "premiumData" preferences, this dialog closes, and StartGameActivity starts with the
 * category name and description held by the Session.
 */
package com.android.charadesheadup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.xinora.charadasadivinalapalabra.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import module.apdapter.AdapterIcons;
import module.application.Session;
import module.data.ApplicationPrefs;
import module.data.PremiumCategoryOneModel;
import module.data.PremiumCategoryThreeModel;
import module.data.PremiumCategoryTwoModel;
import module.util.AppUtility;

/**
 * Also acts as the click listener for the buy and restore views; the rewarded ad state lives in
 * mRewardedAd between loading and showing.
 */
public class PremiumCategoryDialog extends Dialog implements View.OnClickListener {

    private final String TAG = "PremiumCategoryDialog";

    private Activity context;
    /**
     * Selects the title, image set and preference list; any value other than 1, 2 or 3 shows the
     * generic title, sets no image, and makes an earned reward store nothing.
     */
    private int type;
    protected Session session;
    protected ApplicationPrefs appPrefs;

    private Gson gson;
    private SharedPreferences sharedPreferences;
    /**
     * A single editor is reused for all three preference keys, each write being followed by
     * apply().
     */
    private SharedPreferences.Editor editor;

    private Date dt;
    private Calendar c;
    private SimpleDateFormat sdf;
    private Dialog mProgressDialog;
    private RewardedAd mRewardedAd;
    /**
     * Date stamped on every entry stored after a reward; fixed once in the constructor, so each
     * entry written by this dialog instance carries the same value.
     */
    private String currentDate;
    private String strSubCatName = "";
    private String jsonPremiumPurchaseOne = "";
    private String jsonPremiumPurchaseTwo = "";
    private String jsonPremiumPurchaseThree = "";

    /**
     * In-memory copies of the stored lists; they are replaced by the parsed JSON when stored data
     * exists, otherwise they stay as they are and the new entry is appended to them.
     */
    private ArrayList<PremiumCategoryOneModel> premiumCategoryOneModelArrayList = new ArrayList<>();
    private ArrayList<PremiumCategoryTwoModel> premiumCategoryTwoModelArrayList = new ArrayList<>();
    private ArrayList<PremiumCategoryThreeModel> premiumCategoryThreeModelArrayList = new ArrayList<>();

    private List<Integer> premiumCategoryIcons;

    private BuyOrRestoreInterface buyOrRestoreInterface;

    public PremiumCategoryDialog(Activity context, int type, BuyOrRestoreInterface buyOrRestoreInterface, List<Integer> premiumCategoryIcons, String strSubCatName, int index) {
        // The theme is applied before the window is set up, and requestWindowFeature must run
        // before setContentView or the platform throws.
        super(context, R.style.dialog_theme);
        this.context = context;
        this.buyOrRestoreInterface = buyOrRestoreInterface;
        this.type = type;
        this.premiumCategoryIcons = premiumCategoryIcons;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_premium_category);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        session = Session.getInstance();
        appPrefs = ApplicationPrefs.getInstance(context);

        gson = new Gson();
        // Private preference file that holds the three JSON lists of unlocked subcategories.
        sharedPreferences = context.getSharedPreferences("premiumData", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Builds the stamp as now plus one day; Calendar carries over month ends, so on the last
        // day of a month the day becomes 1 of the next month, formatted as dd/MM/yyyy HH:mm:ss.
        dt = new Date();
        c = Calendar.getInstance();
        sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        c.setTime(dt);
        c.add(Calendar.DAY_OF_MONTH, 1);
        dt = c.getTime();
        currentDate = sdf.format(dt);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        ivSubCatImg = findViewById(R.id.ivSubCatImg);
        llPremCtgRewardAd = findViewById(R.id.llPremCtgRewardAd);

        tvPreCat = findViewById(R.id.tvPreCat);
        tvTotalTime = findViewById(R.id.tvTotalTime);
        tvWatchAd = findViewById(R.id.tvWatchAd);
        tvPreSubCat = findViewById(R.id.tvPreSubCat);
        tvRestore = findViewById(R.id.tvRestore);
        rvPreCategories = findViewById(R.id.rvPreCategories);
        btnBuy = findViewById(R.id.btnBuy);
        llWatchAd = findViewById(R.id.llWatchAd);
        ivBack = findViewById(R.id.ivBack);

        tvPreCat.setAllCaps(true);
        tvRestore.setAllCaps(true);

        tvRestore.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        // ivBack and llWatchAd are replaced below by their own anonymous listeners, so onClick
        // only ever receives btnBuy and tvRestore.
        llWatchAd.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        AppUtility.setCategoryTitleFonts(context, tvPreSubCat);
        AppUtility.setCategoryTitleFonts(context, tvPreCat);
        AppUtility.setCategoryTitleFonts(context, tvRestore);
        AppUtility.setCategoryTitleFonts(context, btnBuy);
        AppUtility.setCategoryTitleFonts(context, tvWatchAd);
        AppUtility.setCategoryTitleFonts(context, tvTotalTime);

        adapterIcons = new AdapterIcons(context, premiumCategoryIcons);
        rvPreCategories.setAdapter(adapterIcons);

        this.strSubCatName = strSubCatName;
        tvPreSubCat.setText(strSubCatName);

        // The reward-ad panel is shown only when the selected language is none of these eight
        // codes; for them it is hidden and only buy or restore remain.
        if (!appPrefs.getSelectedLanguage().equals("en") &&
                !appPrefs.getSelectedLanguage().equals("fr") &&
                !appPrefs.getSelectedLanguage().equals("de") &&
                !appPrefs.getSelectedLanguage().equals("nl") &&
                !appPrefs.getSelectedLanguage().equals("es") &&
                !appPrefs.getSelectedLanguage().equals("tr") &&
                !appPrefs.getSelectedLanguage().equals("ko") &&
                !appPrefs.getSelectedLanguage().equals("ja")) {
            llPremCtgRewardAd.setVisibility(View.VISIBLE);
        } else {
            llPremCtgRewardAd.setVisibility(View.GONE);
        }

        // index chooses one of six images within the group; an index outside 0 to 5 leaves the
        // image the layout defines.
        if (type == 1) {
            tvPreCat.setText(context.getResources().getString(R.string.Premium_Categories1));

            if (index == 0) {
                ivSubCatImg.setImageResource(R.drawable.blockbuster_movies);
            } else if (index == 1) {
                ivSubCatImg.setImageResource(R.drawable.celebrity_);
            } else if (index == 2) {
                ivSubCatImg.setImageResource(R.drawable.fictional_character);
            } else if (index == 3) {
                ivSubCatImg.setImageResource(R.drawable.super_heroes);
            } else if (index == 4) {
                ivSubCatImg.setImageResource(R.drawable.tv_shows_);
            } else if (index == 5) {
                ivSubCatImg.setImageResource(R.drawable.act_it_out_2);
            }
        } else if (type == 2) {
            tvPreCat.setText(context.getResources().getString(R.string.Premium_Categories2));

            if (index == 0) {
                ivSubCatImg.setImageResource(R.drawable.football_);
            } else if (index == 1) {
                ivSubCatImg.setImageResource(R.drawable.disney_);
            } else if (index == 2) {
                ivSubCatImg.setImageResource(R.drawable.music_);
            } else if (index == 3) {
                ivSubCatImg.setImageResource(R.drawable.kids_tv_shows_);
            } else if (index == 4) {
                ivSubCatImg.setImageResource(R.drawable.kids_movies_);
            } else if (index == 5) {
                ivSubCatImg.setImageResource(R.drawable.video_games);
            }
        } else if (type == 3) {
            tvPreCat.setText(context.getResources().getString(R.string.Premium_Categories3));

            if (index == 0) {
                ivSubCatImg.setImageResource(R.drawable.brands_);
            } else if (index == 1) {
                ivSubCatImg.setImageResource(R.drawable.food_);
            } else if (index == 2) {
                ivSubCatImg.setImageResource(R.drawable.actions_);
            } else if (index == 3) {
                ivSubCatImg.setImageResource(R.drawable.act_it_out_3);
            } else if (index == 4) {
                ivSubCatImg.setImageResource(R.drawable.books_);
            } else if (index == 5) {
                ivSubCatImg.setImageResource(R.drawable.occupations_);
            }
        } else {
            tvPreCat.setText(context.getResources().getString(R.string.Premium_Categories));
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumCategoryDialog.this.dismiss();
            }
        });

        // Starts the load-then-show sequence; each tap shows a new progress dialog and issues a
        // new ad request.
        llWatchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
            }
        });

    }

    /**
     * With no loaded ad it only shows a toast; otherwise it shows the ad and attaches the
     * dismissal handling once the reward is earned, so an ad closed without a reward runs none of
     * the code below.
     */
    private void showRewardedAd() {
        if (mRewardedAd != null) {

            // A one-element array lets the anonymous listeners change the flag, since Java only
            // lets them capture effectively final locals.
            final Boolean[] isRewardEarned = {false};

            mRewardedAd.show(context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    isRewardEarned[0] = true;
                    Log.d(TAG, "The user earned the reward.");

                    // Registered from inside the reward callback, so the dismissal below can rely
                    // on the reward having already been granted.
                    mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            // Called when the ad is clicked.
                            Log.d(TAG, "Ad was clicked.");
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.d(TAG, "Ad dismissed fullscreen content.");
                            // Cleared because a rewarded ad can be shown only once; the next tap
                            // loads a fresh one.
                            mRewardedAd = null;

                            Log.d(TAG, "type:: " + type);

                            if (isRewardEarned[0]) {

                                // Here type is still the dialog's field; the local Type declared
                                // in each branch shadows it only from its declaration onward.
                                if (type == 1) {
                                    jsonPremiumPurchaseOne = sharedPreferences.getString("premium_one_purchased_list", null);
                                    Type type = new TypeToken<ArrayList<PremiumCategoryOneModel>>() {}.getType();

                                    // A missing or empty stored string skips parsing, so the
                                    // in-memory list, empty at first, receives the new entry.
                                    if (jsonPremiumPurchaseOne != null && !jsonPremiumPurchaseOne.equals("")) {
                                        premiumCategoryOneModelArrayList = gson.fromJson(jsonPremiumPurchaseOne, type);
                                    }

                                    // Each earned reward appends one entry, even when the same
                                    // subcategory name is already in the list.
                                    premiumCategoryOneModelArrayList.add(new PremiumCategoryOneModel(currentDate, strSubCatName, appPrefs.getSelectedLanguage(), true));

                                    String json = gson.toJson(premiumCategoryOneModelArrayList);
                                    editor.putString("premium_one_purchased_list", json);
                                    // apply() writes the preference file asynchronously while the
                                    // in-memory value updates at once.
                                    editor.apply();

                                } else if (type == 2) {
                                    jsonPremiumPurchaseTwo = sharedPreferences.getString("premium_two_purchased_list", null);
                                    Type type = new TypeToken<ArrayList<PremiumCategoryTwoModel>>() {}.getType();

                                    if (jsonPremiumPurchaseTwo != null && !jsonPremiumPurchaseTwo.equals("")) {
                                        premiumCategoryTwoModelArrayList = gson.fromJson(jsonPremiumPurchaseTwo, type);
                                    }

                                    premiumCategoryTwoModelArrayList.add(new PremiumCategoryTwoModel(currentDate, strSubCatName, appPrefs.getSelectedLanguage(), true));

                                    String json = gson.toJson(premiumCategoryTwoModelArrayList);
                                    editor.putString("premium_two_purchased_list", json);
                                    editor.apply();
                                } else if (type == 3) {
                                    jsonPremiumPurchaseThree = sharedPreferences.getString("premium_three_purchased_list", null);
                                    Type type = new TypeToken<ArrayList<PremiumCategoryThreeModel>>() {}.getType();

                                    if (jsonPremiumPurchaseThree != null && !jsonPremiumPurchaseThree.equals("")) {
                                        premiumCategoryThreeModelArrayList = gson.fromJson(jsonPremiumPurchaseThree, type);
                                    }

                                    premiumCategoryThreeModelArrayList.add(new PremiumCategoryThreeModel(currentDate, strSubCatName, appPrefs.getSelectedLanguage(), true));

                                    String json = gson.toJson(premiumCategoryThreeModelArrayList);
                                    editor.putString("premium_three_purchased_list", json);
                                    editor.apply();
                                }
                                // Reset so the same flag does not count twice if the callback runs
                                // again.
                                isRewardEarned[0] = false;

                                // The dialog closes before the game screen opens; name and
                                // description come from the Session, not from this dialog's own
                                // fields.
                                dismiss();
                                String catName = session.getCategoryName();
                                String strCategoryDesc = session.getCategoryDescription();

                                Intent intent = new Intent(context, StartGameActivity.class);
                                intent.putExtra("categoryName", catName);
                                intent.putExtra("categoryDesc", strCategoryDesc);

                                context.startActivity(intent);
                            }


                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            Log.e(TAG, "Ad failed to show fullscreen content.");
                            // Dropped so a failed show is not retried with the same ad object.
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            Log.d(TAG, "Ad recorded an impression.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d(TAG, "Ad showed fullscreen content.");
                        }
                    });
                }
            });
        } else {
            // Reached both when the ad has not loaded yet and after a failed load, which also
            // calls this method.
            Toast.makeText(context, "Ad not loaded", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }

    public void showProgressDialog() {
        mProgressDialog = new Dialog(context);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setContentView(R.layout.dialog);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user waits until the load callback dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // The progress dialog must exist before this call because both load callbacks dismiss it
        // directly.
        loadRewardAd();
    }

    public void loadRewardAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", // Your AdMob AdUnit ID
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load the progress dialog closes and showRewardedAd finds
                        // no ad, so the user sees the "Ad not loaded" toast.
                        mRewardedAd = null;
                        mProgressDialog.dismiss();

                        showRewardedAd();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // Keeps the ad for showRewardedAd, which reads this field rather than the
                        // callback argument.
                        mRewardedAd = rewardedAd;
                        mProgressDialog.dismiss();

                        showRewardedAd();
                    }
                });
    }


    /**
     * Guards against a null or already hidden progress dialog before dismissing it.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Lets the calling thread do disk and network work without StrictMode reporting or penalising
     * it.
     */
    public void permitAllThreadPolicy() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }


    private TextView tvPreCat, tvTotalTime, tvWatchAd, tvPreSubCat, tvRestore;
    private Button btnBuy;
    private ImageView ivBack, ivSubCatImg;
    private LinearLayout llWatchAd, llPremCtgRewardAd;
    private RecyclerView rvPreCategories;

    private AdapterIcons adapterIcons;

    @Override
    public void onClick(View v) {
        // Buy and restore share one action; the caller receives only the group number and decides
        // which flow to run.
        switch (v.getId()) {
            case R.id.btnBuy:
            case R.id.tvRestore:
                buyOrRestoreInterface.preCatBuyOrRestore(type);
                break;
        }
    }

    /**
     * Implemented by the caller to run the purchase or restore for the given premium group.
     */
    public interface BuyOrRestoreInterface {
        void preCatBuyOrRestore(int type);
    }
}
