/*
 * Runs the home screen: one free category group and three paid groups, each in its own
 * RecyclerView, filled by XML parser classes in onCreate. Tapping a free category stores its name,
 * description and questions in the session and opens StartGameActivity. A paid category opens the
 * same way only if its group key is marked purchased in appPrefs or a stored, unexpired ad-free
 * entry names it; otherwise PremiumCategoryDialog is shown. Buying and restoring go through the
 * inherited purchaseHelper, using purchasedSkuList and the ProductDetails fetched after the
 * billing service connects. onResume reloads the three ad-free lists from shared preferences and
 * drops expired entries.
 */
package com.android.charadesheadup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.xinora.charadasadivinalapalabra.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import module.apdapter.NormalCategoryAdapter;
import module.apdapter.PremiumCategoryAdapter;
import module.billing.PurchaseBase;
import module.data.PremiumCategoryOneModel;
import module.data.PremiumCategoryThreeModel;
import module.data.PremiumCategoryTwoModel;
import module.datanew.Category;
import module.datanew.PremiumCategory;
import module.util.AppUtility;
import module.base.inapp.util.LogUtil;
import module.xml.parsing.NormalClass;
import module.xml.parsing.PremiumCategory1Class;
import module.xml.parsing.PremiumCategory2Class;
import module.xml.parsing.PremiumCategory3Class;

/**
 * Acts as the click listener for both adapters, the icon buttons and the purchase dialog, and
 * overrides the billing callbacks declared by PurchaseBase.
 */
public class HomeActivity extends PurchaseBase implements NormalCategoryAdapter.InterfaceCategory, View.OnClickListener, PremiumCategoryAdapter.InterfacePremiumCategory, PremiumCategoryDialog.BuyOrRestoreInterface {

    private ImageView ivHelp, ivSetting, ivFacebook;
    private RecyclerView rvCategories, rvPreCat1, rvPreCat2, rvPreCat3;
    private List<Category> listCat;
    /**
     * Created empty in initView and handed to the adapters by reference, so later addAll calls
     * plus notifyDataSetChanged update what is shown.
     */
    private List<PremiumCategory> premiumCategory1List, premiumCategory2List, premiumCategory3List;

    private TextView tvCategories, tvPreCat1, tvPreCat2, tvPreCat3;
    private NormalCategoryAdapter normalCategoryAdapter;
    private PremiumCategoryAdapter premiumCategoryAdapter1, premiumCategoryAdapter2, premiumCategoryAdapter3;
    private Intent intent;
    private List<String> normalCategoryQuestionList, premiumCategoryQuestionList;
    /**
     * Drawable ids handed to the adapters, six per group; they are fixed in code rather than read
     * from the parsed XML.
     */
    private List<Integer> normalCategoryIcons, premiumCategoryIcons1, premiumCategoryIcons2, premiumCategoryIcons3;

    private PremiumCategoryDialog categoryDialog;
    private boolean isSkusFetched;
    /**
     * Read from each group's parser; used both as the key of the purchased flag in appPrefs and as
     * the billing product id.
     */
    private String premiumCat1Key, premiumCat2Key, premiumCat3Key;
    private Gson gson;
    private SharedPreferences sharedPreferences;
    /**
     * Raw JSON last read from the "premiumData" preferences; null when nothing is stored under the
     * key.
     */
    private String jsonPremiumPurchaseOne = "", jsonPremiumPurchaseTwo = "", jsonPremiumPurchaseThree = "";

    private ArrayList<PremiumCategoryOneModel> premiumCategoryOneModelArrayList;
    private ArrayList<PremiumCategoryTwoModel> premiumCategoryTwoModelArrayList;
    private ArrayList<PremiumCategoryThreeModel> premiumCategoryThreeModelArrayList;
    private Calendar cal;
    private SimpleDateFormat sdf;
    /**
     * Formatted once in initView, so every expiry check in onResume compares against the time the
     * activity was created, not the time it resumed.
     */
    private String currDate;
    /**
     * First product id of each purchase reported by onPurchaseHistoryResponse; preCatBuyOrRestore
     * uses it to restore instead of buying again.
     */
    private List<String> purchasedSkuList;
    /**
     * Null until getInAppPrices gets a successful response; preCatBuyOrRestore requests the
     * details again while a group's value is still null.
     */
    private ProductDetails pdtPreCat1, pdtPreCat2, pdtPreCat3;
    private SkuDetails skuPreCat1, skuPreCat2, skuPreCat3;


    /**
     * initView must run first because it creates the lists and adapters that normalCategory and
     * getPremiumCategories fill and notify.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        normalCategory();
        getPremiumCategories();
    }

    /**
     * Reloading here means the ad-free lists match whatever the preferences hold each time the
     * screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setScreenHeader();
        fetchPremiumOnePurchaseList();
        fetchPremiumTwoPurchaseList();
        fetchPremiumThreePurchaseList();
    }

    private void initView() {

        gson = new Gson();
        // Private preferences file holding the three JSON lists of ad-free entries read by the
        // fetch methods.
        sharedPreferences = context.getSharedPreferences("premiumData", MODE_PRIVATE);

        ivHelp = findViewById(R.id.ivHelp);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivSetting = findViewById(R.id.ivSetting);

        rvCategories = findViewById(R.id.rvCategories);
        rvPreCat1 = findViewById(R.id.rvPreCat1);
        rvPreCat2 = findViewById(R.id.rvPreCat2);
        rvPreCat3 = findViewById(R.id.rvPreCat3);

        tvCategories = findViewById(R.id.tvCategories);
        tvPreCat1 = findViewById(R.id.tvPreCat1);
        tvPreCat2 = findViewById(R.id.tvPreCat2);
        tvPreCat3 = findViewById(R.id.tvPreCat3);

        ivHelp.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivSetting.setOnClickListener(this);

        AppUtility.setTitleFonts(this, tvCategories);
        AppUtility.setTitleFonts(this, tvPreCat1);
        AppUtility.setTitleFonts(this, tvPreCat2);
        AppUtility.setTitleFonts(this, tvPreCat3);

        purchasedSkuList = new ArrayList<>();

        listCat = new ArrayList<>();
        premiumCategory1List = new ArrayList<>();
        premiumCategory2List = new ArrayList<>();
        premiumCategory3List = new ArrayList<>();

        addNormalCategoryIcons();
        addPreCatIcon1();
        addPreCatIcon2();
        addPreCatIcon3();

        normalCategoryAdapter = new NormalCategoryAdapter(this, listCat, this, normalCategoryIcons);
        premiumCategoryAdapter1 = new PremiumCategoryAdapter(this, premiumCategory1List, this, premiumCategoryIcons1, 1);
        premiumCategoryAdapter2 = new PremiumCategoryAdapter(this, premiumCategory2List, this, premiumCategoryIcons2, 2);
        premiumCategoryAdapter3 = new PremiumCategoryAdapter(this, premiumCategory3List, this, premiumCategoryIcons3, 3);

        rvCategories.setAdapter(normalCategoryAdapter);
        rvPreCat1.setAdapter(premiumCategoryAdapter1);
        rvPreCat2.setAdapter(premiumCategoryAdapter2);
        rvPreCat3.setAdapter(premiumCategoryAdapter3);

        // The lists do not take part in nested scrolling, so a scrolling parent handles the
        // gesture for all four.
        rvCategories.setNestedScrollingEnabled(false);
        rvPreCat1.setNestedScrollingEnabled(false);
        rvPreCat2.setNestedScrollingEnabled(false);
        rvPreCat3.setNestedScrollingEnabled(false);

        cal = Calendar.getInstance();
        // The same formatter parses stored expiry dates, so those strings must use this
        // day/month/year 24-hour pattern; otherwise parsing throws and the entry is kept.
        sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        currDate = sdf.format(cal.getTime());
    }

    /**
     * Each parser fills its premiumCategoryList and categoryKey; the key becomes that group's
     * product id, and the adapter is told the data changed.
     */
    private void getPremiumCategories() {

        PremiumCategory1Class premiumCategory1Class = new PremiumCategory1Class(this);
        premiumCategory1Class.premiumCategoryXmlParsing();
        premiumCategory1List.addAll(premiumCategory1Class.premiumCategoryList);
        premiumCat1Key = premiumCategory1Class.categoryKey;
        premiumCategoryAdapter1.notifyDataSetChanged();

        PremiumCategory2Class premiumCategory2Class = new PremiumCategory2Class(this);
        premiumCategory2Class.premiumCategoryXmlParsing();
        premiumCategory2List.addAll(premiumCategory2Class.premiumCategoryList);
        premiumCat2Key = premiumCategory2Class.categoryKey;
        premiumCategoryAdapter2.notifyDataSetChanged();

        PremiumCategory3Class premiumCategory3Class = new PremiumCategory3Class(this);
        premiumCategory3Class.premiumCategoryXmlParsing();
        premiumCategory3List.addAll(premiumCategory3Class.premiumCategoryList);
        premiumCat3Key = premiumCategory3Class.categoryKey;
        premiumCategoryAdapter3.notifyDataSetChanged();
    }


    /**
     * Icons for the free group, in the order the adapter receives them.
     */
    private void addNormalCategoryIcons() {
        normalCategoryIcons = new ArrayList<>();
        normalCategoryIcons.add(R.drawable.movies_);
        normalCategoryIcons.add(R.drawable.famous_people_);
        normalCategoryIcons.add(R.drawable.act_it_out_1);
        normalCategoryIcons.add(R.drawable.places_);
        normalCategoryIcons.add(R.drawable.animals_);
        normalCategoryIcons.add(R.drawable.objects_);
    }

    private void addPreCatIcon1(){
        premiumCategoryIcons1 = new ArrayList<>();
        premiumCategoryIcons1.add(R.drawable.blockbuster_movies);
        premiumCategoryIcons1.add(R.drawable.celebrity_);
        premiumCategoryIcons1.add(R.drawable.fictional_character);
        premiumCategoryIcons1.add(R.drawable.super_heroes);
        premiumCategoryIcons1.add(R.drawable.tv_shows_);
        premiumCategoryIcons1.add(R.drawable.act_it_out_2);
    }

    private void addPreCatIcon2(){
        premiumCategoryIcons2= new ArrayList<>();
        premiumCategoryIcons2.add(R.drawable.football_);
        premiumCategoryIcons2.add(R.drawable.disney_);
        premiumCategoryIcons2.add(R.drawable.music_);
        premiumCategoryIcons2.add(R.drawable.kids_tv_shows_);
        premiumCategoryIcons2.add(R.drawable.kids_movies_);
        premiumCategoryIcons2.add(R.drawable.video_games);
    }

    private void addPreCatIcon3(){
        premiumCategoryIcons3 = new ArrayList<>();
        premiumCategoryIcons3.add(R.drawable.brands_);
        premiumCategoryIcons3.add(R.drawable.food_);
        premiumCategoryIcons3.add(R.drawable.actions_);
        premiumCategoryIcons3.add(R.drawable.act_it_out_3);
        premiumCategoryIcons3.add(R.drawable.books_);
        premiumCategoryIcons3.add(R.drawable.occupations_);
    }




    /**
     * Clearing before addAll keeps a repeated call from duplicating the free categories.
     */
    private void normalCategory() {
        NormalClass nc = new NormalClass(this);
        nc.normalXmlParsing();
        listCat.clear();
        listCat.addAll(nc.listdata);
        normalCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * The session carries the question list to the game; name and description go both into the
     * session and into the intent extras.
     */
    @Override
    public void categoryClicked(Category category) {

        session.setCategoryName(category.name);
        session.setCategoryDescription(category.description);

        // The category's own list is stored by reference, not copied.
        normalCategoryQuestionList = category.questionslist;
        session.setQuestionList(normalCategoryQuestionList);

        LogUtil.debug("list==>>" + normalCategoryQuestionList);
        intent = new Intent(this, StartGameActivity.class);
        intent.putExtra("categoryName", category.name);
        intent.putExtra("categoryDesc", category.description);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Icon clicks open help, settings or an external page; any other view id does nothing.
        switch (v.getId()) {
            case R.id.ivHelp:
                startActivity(new Intent(HomeActivity.this, HelpActivity.class));
                break;
            case R.id.ivSetting:
                startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                break;
            case R.id.ivFacebook:
                // ACTION_VIEW throws ActivityNotFoundException when no app on the device can open
                // the link, so the catch shows a toast instead of crashing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            android.net.Uri.parse("https://www.facebook.com/pages/Example-Page/100000000000000#"));
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(HomeActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The intent is built first and started only if the group is unlocked; group selects the key,
     * ad-free list and icons (1 to 3), and any other value does nothing.
     */
    @Override
    public void premiumCategoryClicked(PremiumCategory category,int group,int position) {

        premiumCategoryQuestionList = category.questionlist;
        session.setCategoryName(category.name);
        session.setCategoryDescription(category.description);
        session.setQuestionList(premiumCategoryQuestionList);

        Intent intent = new Intent(this, StartGameActivity.class);
        intent.putExtra("categoryName", category.name);
        intent.putExtra("categoryDesc", category.description);


        switch (group) {
            case 1:
                // A whole-group purchase unlocks every category in the group at once.
                if (appPrefs.getPremiumCategoryPurchased(premiumCat1Key)) {
                    startActivity(intent);
                } else {

                    // a stored, still valid ad-free entry for this sub category also unlocks it
                    boolean is_ad_free = false;
                    // The list is never null after onResume, but the check covers a click before
                    // it runs. Names must match exactly, and the loop keeps scanning after a
                    // match, so any one matching entry with ad_free true unlocks the category.
                    if (premiumCategoryOneModelArrayList != null) {
                        for (int i = 0; i < premiumCategoryOneModelArrayList.size(); i++) {
                            if (premiumCategoryOneModelArrayList.get(i).sub_category_name.equals(category.name)) {
                                if (premiumCategoryOneModelArrayList.get(i).ad_free) {
                                    is_ad_free = true;
                                }
                            }
                        }
                    }

                    if (is_ad_free) {
                        startActivity(intent);
                    } else {

                        // The dialog gets the group back so that its buy or restore callback,
                        // preCatBuyOrRestore, knows which product to act on.
                        categoryDialog = new PremiumCategoryDialog(HomeActivity.this, group, this, premiumCategoryIcons1, category.name, position);
                        categoryDialog.show();
                    }
                }
                break;
            case 2:
                // Same unlock rules as group 1, using the group 2 key and list.
                if (appPrefs.getPremiumCategoryPurchased(premiumCat2Key)) {
                    startActivity(intent);
                } else {

                    boolean is_ad_free = false;
                    if (premiumCategoryTwoModelArrayList != null) {
                        for (int i = 0; i < premiumCategoryTwoModelArrayList.size(); i++) {
                            if (premiumCategoryTwoModelArrayList.get(i).sub_category_name.equals(category.name)) {
                                if (premiumCategoryTwoModelArrayList.get(i).ad_free) {
                                    is_ad_free = true;
                                }
                            }
                        }
                    }

                    if (is_ad_free) {
                        startActivity(intent);
                    } else {

                        categoryDialog = new PremiumCategoryDialog(HomeActivity.this, group, this, premiumCategoryIcons2, category.name, position);
                        categoryDialog.show();
                    }
                }
                break;
            case 3:
                // Same unlock rules as group 1, using the group 3 key and list.
                if (appPrefs.getPremiumCategoryPurchased(premiumCat3Key)) {
                    startActivity(intent);
                } else {

                    boolean is_ad_free = false;
                    if (premiumCategoryThreeModelArrayList != null) {
                        for (int i = 0; i < premiumCategoryThreeModelArrayList.size(); i++) {
                            if (premiumCategoryThreeModelArrayList.get(i).sub_category_name.equals(category.name)) {
                                if (premiumCategoryThreeModelArrayList.get(i).ad_free) {
                                    is_ad_free = true;
                                }
                            }
                        }
                    }

                    if (is_ad_free) {
                        startActivity(intent);
                    } else {

                        categoryDialog = new PremiumCategoryDialog(HomeActivity.this, group, this, premiumCategoryIcons3, category.name, position);
                        categoryDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Restores when the key is among owned purchases, which only sets the local flag and shows a
     * message. Otherwise it launches billing if details are loaded, or requests them again; the
     * user must then tap once more after they arrive. The dialog is dismissed in every case.
     */
    @Override
    public void preCatBuyOrRestore(int group) {

        switch (group) {
            case 1:
                // Restoring depends on onPurchaseHistoryResponse having already run; before that
                // purchasedSkuList is empty and this falls through to a new purchase.
                if (purchasedSkuList.contains(premiumCat1Key)) {
                    appPrefs.setPremiumCategoryPurchased(premiumCat1Key, true);
                    showMessage(getResources().getString(R.string.Restore));
                } else {
                    if (pdtPreCat1 != null) {
                        purchaseHelper.launchBillingFlow(this, pdtPreCat1);
                    } else {
                        getInAppPrices();
                    }
                }

                if (categoryDialog != null) {
                    if (categoryDialog.isShowing()) {
                        categoryDialog.dismiss();
                    }
                }

                break;
            case 2:
                if (purchasedSkuList.contains(premiumCat2Key)) {
                    appPrefs.setPremiumCategoryPurchased(premiumCat2Key, true);
                    showMessage(getResources().getString(R.string.Restore));
                } else {
                    if (pdtPreCat2 != null) {
                        purchaseHelper.launchBillingFlow(this, pdtPreCat2);
                    } else {
                        getInAppPrices();
                    }
                }

                if (categoryDialog != null) {
                    if (categoryDialog.isShowing()) {
                        categoryDialog.dismiss();
                    }
                }

                break;
            case 3:
                if (purchasedSkuList.contains(premiumCat3Key)) {
                    appPrefs.setPremiumCategoryPurchased(premiumCat3Key, true);
                    showMessage(getResources().getString(R.string.Restore));
                } else {
                    if (pdtPreCat3 != null) {
                        purchaseHelper.launchBillingFlow(this, pdtPreCat3);
                    } else {
                        getInAppPrices();
                    }
                }

                if (categoryDialog != null) {
                    if (categoryDialog.isShowing()) {
                        categoryDialog.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Only the first product id of each purchase is checked against the three groups, and only the
     * PURCHASED state is acknowledged. The purchased flag is not set here but in
     * onProductAcknowledged, once the acknowledgement succeeds. Cancels and other errors are only
     * logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                String sku = purchase.getProducts().get(0);
                if (sku.equals(pdtPreCat1.getProductId()) || sku.equals(pdtPreCat2.getProductId()) || sku.equals(pdtPreCat3.getProductId())) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchaseHelper.acknowledgeProduct(purchase);
                    }
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            LogUtil.debug("User cancelled");
        } else {
            LogUtil.debug("Error occurred");
        }
    }

    @Override
    public void onProductAcknowledged(BillingResult billingResult, Purchase purchase) {
        if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK) {
            // The flag is stored under the product id, which equals a premiumCatNKey for the
            // products accepted above, so the getPremiumCategoryPurchased checks in
            // premiumCategoryClicked see it.
            appPrefs.setPremiumCategoryPurchased(purchase.getProducts().get(0),true);
        }
    }


    /**
     * responseCode is not checked; each connection requests owned purchases and then the product
     * details.
     */
    @Override
    public void onServiceConnected(int responseCode) {
        purchaseHelper.getPurchasedItems(BillingClient.ProductType.INAPP);
        getInAppPrices();
    }

    @Override
    public void onPurchaseHistoryResponse(List<Purchase> purchases) {
        // The super call runs first; the list is then rebuilt from scratch, so a null or empty
        // response leaves no owned products.
        super.onPurchaseHistoryResponse(purchases);
        purchasedSkuList.clear();
        LogUtil.debug(purchasedSkuList.toString());
        if (purchases != null && purchases.size() > 0) {
            for (Purchase purchase : purchases) {
                purchasedSkuList.add(purchase.getProducts().get(0));
                LogUtil.debug("Logggggggg"+purchase.getProducts().toString());
            }
        }
        LogUtil.debug(purchasedSkuList.toString());
    }

    /**
     * Requests details for the three group keys in one call; a failed or empty response leaves the
     * previous pdtPreCat values untouched.
     */
    private void getInAppPrices() {
        List<String> skuList = new ArrayList<>();
        skuList.add(premiumCat1Key);
        skuList.add(premiumCat2Key);
        skuList.add(premiumCat3Key);
        purchaseHelper.getProductDetails(skuList,BillingClient.ProductType.INAPP, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && list.size() > 0) {
                    LogUtil.debug("getSkuDetails");

                    // Each result is matched to its group by product id, and ids outside the three
                    // keys are ignored.
                    for (ProductDetails details : list) {
                        if (details.getProductId().equals(premiumCat1Key)) {
                            LogUtil.debug("getSkuDetails1 "+details);
                            pdtPreCat1 = details;
                        } else if (details.getProductId().equals(premiumCat2Key)) {
                            LogUtil.debug("getSkuDetails "+details);
                            pdtPreCat2 = details;
                        } else if (details.getProductId().equals(premiumCat3Key)) {
                            LogUtil.debug("getSkuDetails "+details);
                            pdtPreCat3 = details;
                        }
                    }

                    isSkusFetched = true;
                    LogUtil.debug("SKU_Fetched -->skuPreCat1 " + pdtPreCat1);
                    LogUtil.debug("SKU_Fetched -->skuPreCat3 " + pdtPreCat3);
                    LogUtil.debug("SKU_Fetched -->skuPreCat2 " + pdtPreCat2);
                }
            }
        });
    }


    /**
     * With no stored string, getString returns null and Gson returns null for a null input, so the
     * list starts empty instead of staying null.
     */
    private void fetchPremiumOnePurchaseList() {

        jsonPremiumPurchaseOne = sharedPreferences.getString("premium_one_purchased_list", null);

        Type type = new TypeToken<ArrayList<PremiumCategoryOneModel>>() {
        }.getType();

        premiumCategoryOneModelArrayList = gson.fromJson(jsonPremiumPurchaseOne, type);
        if (premiumCategoryOneModelArrayList == null) {
            premiumCategoryOneModelArrayList = new ArrayList<>();
        } else {

            // drop entries whose expiry date has passed
            for (int i = 0; i < premiumCategoryOneModelArrayList.size(); i++){

                try {
                    Date expiryDate = sdf.parse(premiumCategoryOneModelArrayList.get(i).expiry_date);
                    Date currDate1 = sdf.parse(currDate);
                    // An expiry equal to the current time is not before it, so that entry stays
                    // until a later load.
                    if(expiryDate.before(currDate1)){
                        premiumCategoryOneModelArrayList.remove(i);
                        i--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Same loading and expiry pruning as the first list, reading the key for the group 2 entries.
     */
    private void fetchPremiumTwoPurchaseList() {

        jsonPremiumPurchaseTwo = sharedPreferences.getString("premium_two_purchased_list", null);

        Type type = new TypeToken<ArrayList<PremiumCategoryTwoModel>>() {
        }.getType();

        premiumCategoryTwoModelArrayList = gson.fromJson(jsonPremiumPurchaseTwo, type);
        if (premiumCategoryTwoModelArrayList == null) {
            premiumCategoryTwoModelArrayList = new ArrayList<>();
        }else {
            // Same index adjustment after removal as in the first list.
            for (int i = 0; i < premiumCategoryTwoModelArrayList.size(); i++){

                try {
                    Date expiryDate = sdf.parse(premiumCategoryTwoModelArrayList.get(i).expiry_date);
                    Date currDate1 = sdf.parse(currDate);
                    if(expiryDate.before(currDate1)){
                        premiumCategoryTwoModelArrayList.remove(i);
                        i--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same loading and expiry pruning as the first list, reading the key for the group 3 entries.
     */
    private void fetchPremiumThreePurchaseList() {

        jsonPremiumPurchaseThree = sharedPreferences.getString("premium_three_purchased_list", null);

        Type type = new TypeToken<ArrayList<PremiumCategoryThreeModel>>() {
        }.getType();

        premiumCategoryThreeModelArrayList = gson.fromJson(jsonPremiumPurchaseThree, type);
        if (premiumCategoryThreeModelArrayList == null) {
            premiumCategoryThreeModelArrayList = new ArrayList<>();
        }else {
            // Same index adjustment after removal as in the first list; parse failures keep the
            // entry.
            for (int i = 0; i < premiumCategoryThreeModelArrayList.size(); i++){

                try {
                    Date expiryDate = sdf.parse(premiumCategoryThreeModelArrayList.get(i).expiry_date);
                    Date currDate1 = sdf.parse(currDate);
                    if(expiryDate.before(currDate1)){
                        premiumCategoryThreeModelArrayList.remove(i);
                        i--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
