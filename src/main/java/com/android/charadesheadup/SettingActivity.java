/*
 * Builds a settings screen where the player picks one round length (60, 90 or 120) and one bonus
 * value (0, 3, 6 or 8) from rows of tappable text views, and browses a list of languages. onCreate
 * binds the views, routes every tap to onClick and fills the language list through
 * setLanguageAdapter and addLanguageDetails. onResume reads the stored choices back from appPrefs
 * and highlights the matching option in each row. onClick and onResume apply the same styling
 * rule: the chosen option gets white text on rb_selected, its siblings brown_title text on
 * rb_unselected, so both switches must change together.
 */
package com.android.charadesheadup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xinora.charadasadivinalapalabra.R;

import java.util.ArrayList;
import java.util.List;

import module.activity.ActivityBase;
import module.apdapter.LanguageAdapter;
import module.bean.LanguageDetail;
import module.util.AppUtility;

/**
 * Acts as its own View.OnClickListener, so the single onClick method serves the back arrow and all
 * seven option views and tells them apart only by view id.
 */
public class SettingActivity extends ActivityBase implements View.OnClickListener {
    ImageView ivBack;
    SharedPreferences.Editor editor;
    private LanguageAdapter languageAdapter;
    /**
     * Rebuilt by addLanguageDetails on every onCreate and handed to LanguageAdapter; the order of
     * entries here is the order of rows in rvLanguage.
     */
    List<LanguageDetail> languageDetails;
    /**
     * Option views for the two single-choice rows (three round lengths, four bonus values), plus
     * TextViewBonus, which is the bonus row's heading rather than an option.
     */
    TextView textViewGameTime60, textViewGameTime90, textViewGameTime120,
            TextViewBonus0 , TextViewBonus3 , TextViewBonus6 ,TextViewBonus8,
            TextViewBonus ;
    String gameTime60Text;
    String gameTime90Text;
    String gameTime120Text;
    RecyclerView rvLanguage;
    String text;
    /**
     * Headings that only receive fonts in onCreate and take no clicks.
     */
    TextView textViewSetting, textViewGameTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below; otherwise each lookup
        // returns null and the listener registration that follows fails.
        setContentView(R.layout.activity_setting);

        ivBack = findViewById(R.id.ivBack);
        rvLanguage = findViewById(R.id.rvLanguage);

        ivBack.setOnClickListener(this);


        textViewSetting = findViewById(R.id.textViewSetting);
        textViewGameTime = findViewById(R.id.textViewGameTime);
        TextViewBonus = findViewById(R.id.TextViewBonus);

        textViewGameTime60 = findViewById(R.id.textViewGameTime60);
        textViewGameTime90 = findViewById(R.id.textViewGameTime90);
        textViewGameTime120 = findViewById(R.id.textViewGameTime120);

        TextViewBonus0 = findViewById(R.id.TextViewBonus0);
        TextViewBonus3 = findViewById(R.id.TextViewBonus3);
        TextViewBonus6 = findViewById(R.id.TextViewBonus6);
        TextViewBonus8 = findViewById(R.id.TextViewBonus8);

        // Only the title and the two row headings get fonts from AppUtility; the option views keep
        // their layout styling until onResume highlights the stored choice.
        AppUtility.setTitleFonts(this, textViewSetting);
        AppUtility.setCategoryTitleFonts(this, textViewGameTime);
        AppUtility.setCategoryTitleFonts(this, TextViewBonus);

        // Registering this activity on every option keeps restyling the row and saving the choice
        // in one place, onClick.
        textViewGameTime60.setOnClickListener(this);
        textViewGameTime90.setOnClickListener(this);
        textViewGameTime120.setOnClickListener(this);

        TextViewBonus0.setOnClickListener(this);
        TextViewBonus3.setOnClickListener(this);
        TextViewBonus6.setOnClickListener(this);
        TextViewBonus8.setOnClickListener(this);

        // The language list is built last, after every view is bound; no option is highlighted
        // here because onResume, which follows onCreate, does that from the stored settings.
        setLanguageAdapter();


    }

    /**
     * addLanguageDetails must run first because the adapter is constructed with languageDetails;
     * context is the field inherited from ActivityBase.
     */
    private void setLanguageAdapter() {
        addLanguageDetails();
        rvLanguage.setNestedScrollingEnabled(false);
        languageAdapter = new LanguageAdapter(context, languageDetails);
        rvLanguage.setAdapter(languageAdapter);
    }

    /**
     * Dispatches on the tapped view's id. Each option case restyles its whole row, not just the
     * tapped view, so exactly one option in that row looks selected, and then writes the choice
     * through appPrefs so onResume can restore it. An id with no case falls through the switch and
     * nothing happens.
     */
    @Override
    public void onClick(View v) {
        gameTime60Text = textViewGameTime60.getText().toString();
        gameTime90Text = textViewGameTime90.getText().toString();
        gameTime120Text = textViewGameTime120.getText().toString();

        switch (v.getId()) {
            // The back arrow just closes the screen; every choice was already saved when it was
            // tapped, so nothing is written here.
            case R.id.ivBack:
                finish();
                break;
            case R.id.textViewGameTime60:
               textViewGameTime60.setTextColor(getResources().getColor(R.color.white));
                textViewGameTime90.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime120.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime60.setBackgroundResource(R.drawable.rb_selected);
                textViewGameTime90.setBackgroundResource(R.drawable.rb_unselected);
                textViewGameTime120.setBackgroundResource(R.drawable.rb_unselected);
                // Round length is stored as the string "60"; onResume switches on the exact
                // strings "60", "90" and "120", so the values written here must match its case
                // labels.
                appPrefs.setAppSettings("60");
                break;
            case R.id.textViewGameTime90:
                textViewGameTime60.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime90.setTextColor(getResources().getColor(R.color.white));
                textViewGameTime120.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime60.setBackgroundResource(R.drawable.rb_unselected);
                textViewGameTime90.setBackgroundResource(R.drawable.rb_selected);
                textViewGameTime120.setBackgroundResource(R.drawable.rb_unselected);
                // Same pattern as the 60 case, with the middle option selected and "90" stored.
                appPrefs.setAppSettings("90");
                break;

            case R.id.textViewGameTime120:
                textViewGameTime60.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime90.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime120.setTextColor(getResources().getColor(R.color.white));
                textViewGameTime60.setBackgroundResource(R.drawable.rb_unselected);
                textViewGameTime90.setBackgroundResource(R.drawable.rb_unselected);
                textViewGameTime120.setBackgroundResource(R.drawable.rb_selected);
                // Stores "120", the last of the three strings onResume recognizes.
                appPrefs.setAppSettings("120");
                break;

            case R.id.TextViewBonus0:
                TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
                TextViewBonus3.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus6.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus8.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus0.setBackgroundResource(R.drawable.rb_selected);
                TextViewBonus3.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus6.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus8.setBackgroundResource(R.drawable.rb_unselected);
                // The bonus row stores an int, unlike the string used for round length; onResume
                // matches 0, 3, 6 and 8 as ints, so these numbers and its case labels must agree.
                appPrefs.setAppGameSeconds(0);

                break;


            case R.id.TextViewBonus3:
                TextViewBonus0.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
                TextViewBonus6.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus8.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus0.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus3.setBackgroundResource(R.drawable.rb_selected);
                TextViewBonus6.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus8.setBackgroundResource(R.drawable.rb_unselected);
                // Example: tapping the second bonus option stores 3, and the next onResume takes
                // case 3 and turns only TextViewBonus3 white on rb_selected.
                appPrefs.setAppGameSeconds(3);

                break;
            case R.id.TextViewBonus6:
                TextViewBonus0.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus3.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
                TextViewBonus8.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus0.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus3.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus6.setBackgroundResource(R.drawable.rb_selected);
                TextViewBonus8.setBackgroundResource(R.drawable.rb_unselected);
                appPrefs.setAppGameSeconds(6);

                break;

            case R.id.TextViewBonus8:
                TextViewBonus0.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus3.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus6.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
                TextViewBonus0.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus3.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus6.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus8.setBackgroundResource(R.drawable.rb_selected);
                // Stores 8, the largest of the four values onResume recognizes.
                appPrefs.setAppGameSeconds(8);

                break;

        }
    }

    /**
     * Runs after onCreate and again whenever the screen returns to the foreground, so the
     * highlight always reflects the stored values rather than what was last tapped on an older
     * instance. setScreenHeader is inherited from ActivityBase.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setScreenHeader();
        // A stored value other than "60", "90" or "120" matches no case, so the row keeps the look
        // given by the layout and no option appears selected. Example: after tapping 90, the
        // stored "90" picks the second case and only textViewGameTime90 turns white on
        // rb_selected.
        switch (appPrefs.getAppSettings()) {
            case "60":
                textViewGameTime60.setTextColor(getResources().getColor(R.color.white));
                textViewGameTime90.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime120.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime60.setBackgroundResource(R.drawable.rb_selected);
                textViewGameTime90.setBackgroundResource(R.drawable.rb_unselected);
                textViewGameTime120.setBackgroundResource(R.drawable.rb_unselected);
                break;
            case "90":
                textViewGameTime60.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime90.setTextColor(getResources().getColor(R.color.white));
                textViewGameTime120.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime60.setBackgroundResource(R.drawable.rb_unselected);
                textViewGameTime90.setBackgroundResource(R.drawable.rb_selected);
                textViewGameTime120.setBackgroundResource(R.drawable.rb_unselected);
                break;
            case "120":
                textViewGameTime60.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime90.setTextColor(getResources().getColor(R.color.brown_title));
                textViewGameTime120.setTextColor(getResources().getColor(R.color.white));
                textViewGameTime60.setBackgroundResource(R.drawable.rb_unselected);
                textViewGameTime90.setBackgroundResource(R.drawable.rb_unselected);
                textViewGameTime120.setBackgroundResource(R.drawable.rb_selected);

                break;
        }

        // Same matching for the bonus row: a stored 6 highlights TextViewBonus6 alone, and any int
        // outside 0, 3, 6 and 8 leaves all four options unhighlighted.
        switch (appPrefs.getAppGameSeconds()) {
            case 0:
                TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
                TextViewBonus3.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus6.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus8.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus0.setBackgroundResource(R.drawable.rb_selected);
                TextViewBonus3.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus6.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus8.setBackgroundResource(R.drawable.rb_unselected);

                break;
            case 3:
                TextViewBonus0.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
                TextViewBonus6.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus8.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus0.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus3.setBackgroundResource(R.drawable.rb_selected);
                TextViewBonus6.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus8.setBackgroundResource(R.drawable.rb_unselected);

                break;
            case 6:
                TextViewBonus0.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus3.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
                TextViewBonus8.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus0.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus3.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus6.setBackgroundResource(R.drawable.rb_selected);
                TextViewBonus8.setBackgroundResource(R.drawable.rb_unselected);

                break;
            case 8:
                TextViewBonus0.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus3.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus6.setTextColor(getResources().getColor(R.color.brown_title));
                TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
                TextViewBonus0.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus3.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus6.setBackgroundResource(R.drawable.rb_unselected);
                TextViewBonus8.setBackgroundResource(R.drawable.rb_selected);
                break;
        }

    }

    /**
     * System back closes the screen the same way the ivBack arrow does in onClick; settings need
     * no saving here since each tap already stored them.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
         finish();
    }

    /**
     * Creates a fresh list on each call, replacing any earlier one. Each of the 24 entries pairs a
     * display name from string resources with a two-letter language code and a drawable id; the
     * codes are passed exactly as written, so editing one changes what LanguageAdapter receives
     * for that row. English comes first and Ukrainian last in the displayed list.
     */
    private void addLanguageDetails() {
        languageDetails = new ArrayList<>();
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.english), "en", R.drawable.english));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.spanish), "es", R.drawable.spanish));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.german), "de", R.drawable.german));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.french), "fr", R.drawable.french));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.portuguese), "pt", R.drawable.portuguese));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.japanese), "ja", R.drawable.japanese));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.italian), "it", R.drawable.italian));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.arabic), "ar", R.drawable.arabic));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.chinese), "zh", R.drawable.chinese));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.czech), "cs", R.drawable.czech));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.danish), "da", R.drawable.danish));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.dutch), "nl", R.drawable.dutch));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.finnish), "fi", R.drawable.finnish));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.greek), "el", R.drawable.greek));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.hebrew), "iw", R.drawable.hebrew));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.hindi), "hi", R.drawable.hindi));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.korean), "ko", R.drawable.korean));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.norwegian), "no", R.drawable.norweian));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.polish), "pl", R.drawable.polish));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.russian), "ru", R.drawable.russian));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.slovakian), "sl", R.drawable.slovakian));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.swedish), "sv", R.drawable.swedish));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.turkish), "tr", R.drawable.turkie));
        languageDetails.add(new LanguageDetail(getResources().getString(R.string.ukraine), "uk", R.drawable.ukrain));

    }
}
