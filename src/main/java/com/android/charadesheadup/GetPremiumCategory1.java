/*
 * Lists the premium categories parsed from XML in a grid and lets the user buy, or restore, the
 * in-app product that unlocks them. onCreate fills the grid, creates the InAppHelper, wires the
 * three buttons and picks the product id from the saved language code through two switches. Clicks
 * either close the screen, report an existing purchase or start a purchase request through the
 * helper. Success stores a purchased flag for the product id in appPrefs and finishes with result
 * 600; failure finishes with 601.
 */
package com.android.charadesheadup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.xinora.charadasadivinalapalabra.R;

import module.activity.ActivityBase;
import module.apdapter.CategoryListAdapter;
import module.base.inapp.util.AppUtility;
import module.base.inapp.util.InAppHelper;
import module.custom.AutoResizeTextView;
import module.data.AppGridview;
import module.xml.parsing.PremiumCategory1Class;

public class GetPremiumCategory1 extends ActivityBase implements View.OnClickListener, InAppHelper.OnPurchaseListener {

	@SuppressWarnings("unused")
	Intent intent;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Button b_back, b_restore, b_upgrade;
	AutoResizeTextView get_prem_cat;
	String premiumCategories;
	AppGridview categoryGridView;
	/**
	 * Set to true only on the restore path, and onPurchasesUpdated closes the activity only while
	 * it is true.
	 */
	private boolean isPurchaseConsumed = false;

	protected InAppHelper mInAppHelper;
	/**
	 * Request code handed to postBuyItem with each purchase request.
	 */
	protected static final int REQUEST_PURCHASE = 1000;
	/**
	 * Static, so it is shared by all instances; each purchase request overwrites it with a newly
	 * generated payload first.
	 */
	protected static String DEVLOPER_PAYLOAD =  "LoCzMKLvTJg6TOFyR40B_UJuCUI=";
    /**
     * Stays empty until the language switches in onCreate assign it; every billing call and the
     * stored purchase flag are keyed by it.
     */
    private String INAPP_PRODUCT = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_premium_category);
		
		categoryGridView = findViewById(R.id.categoryGridView);
		// Needs categoryGridView already looked up, so it must stay after the findViewById above.
		setCategoryAdapter();
		
		get_prem_cat = findViewById(R.id.textView1);
		get_prem_cat.setText(getResources().getString(R.string.GET_ALL_PREMIUM_CATEGORIES1));
		Typeface typeFace;
		typeFace = Typeface.createFromAsset(this.getAssets(), "font/rockwall_new.ttf");
		get_prem_cat.setTypeface(typeFace);
		get_prem_cat.setMaxLines(2);

		TextView textView2 = findViewById(R.id.textView2);
		
		/*
		 * InAppBilling
		 */
		initInAppPurchase();
		
		// initInAppPurchase has run by this point, so the listeners attached below never see a
		// null mInAppHelper.
		b_back = findViewById(R.id.btn_back);
		b_restore = findViewById(R.id.btn_restore);
		b_upgrade = findViewById(R.id.btn_upgrade);

		b_back.setOnClickListener(this);
		b_restore.setOnClickListener(this);
		b_upgrade.setOnClickListener(this);

		//Get the prefs data
		String selectedLanguageCode = appPrefs.getSelectedLanguage();

        // Stays -1 when the code matches no case, which falls to the default of the next switch,
        // e.g. "en" gives -1 and then "premium_categories_1_en".
        int language_code = -1;
        switch (selectedLanguageCode){
			case "de": language_code = 0;
				break;
			case "es": language_code = 1;
				break;
			case "fr":
                language_code = 2;
                break;
			case "it": language_code = 3;
				break;
			case "ja": language_code = 4;
				break;
			case "pt": language_code = 5;
				break;
			case "ar": language_code = 6;
				break;
			case "zh": language_code = 7;
				break;
			case "cs": language_code = 8;
				break;
			case "da": language_code = 9;
				break;
			case "nl": language_code = 10;
				break;
			case "fi": language_code = 11;
				break;
			case "el": language_code = 12;
				break;
			case "iw": language_code = 13;
				break;
			case "hi": language_code = 14;
				break;
			case "ko": language_code = 15;
				break;
			case "no": language_code = 16;
				break;
			case "pl": language_code = 17;
				break;
			case "ru": language_code = 18;
				break;
			case "sl": language_code = 19;
				break;
			case "sv": language_code = 20;
				break;
			case "tr": language_code = 21;
				break;
			case "uk": language_code = 22;
				break;
		}

        // Turns the index into the product id, e.g. "fr" gives 2 and then
        // "premium_categories_1_fr", while "es" gives 1 and the id without a suffix.
        switch (language_code){
			case 0: INAPP_PRODUCT = "premium_categories_1_de";
				break;
			case 1: INAPP_PRODUCT = "premium_categories_1";
				break;
			case 2:
                INAPP_PRODUCT = "premium_categories_1_fr";
                break;
			case 3: INAPP_PRODUCT = "premium_categories_1_it";
				break;
			case 4: INAPP_PRODUCT = "premium_categories_1_ja";
				break;
			case 5: INAPP_PRODUCT = "premium_categories_1_pt";
				break;
			case 6: INAPP_PRODUCT = "premium_categories_1_ar";
				break;
			case 7: INAPP_PRODUCT = "premium_categories_1_zh";
				break;
			case 8: INAPP_PRODUCT = "premium_categories_1_cs";
				break;
			case 9: INAPP_PRODUCT = "premium_categories_1_da";
				break;
			case 10: INAPP_PRODUCT = "premium_categories_1_nl";
				break;
			case 11: INAPP_PRODUCT = "premium_categories_1_fi";
				break;
			case 12: INAPP_PRODUCT = "premium_categories_1_el";
				break;
			case 13: INAPP_PRODUCT = "premium_categories_1_he";
				break;
			case 14: INAPP_PRODUCT = "premium_categories_1_hi";
				break;
			case 15: INAPP_PRODUCT = "premium_categories_1_ko";
				break;
			case 16: INAPP_PRODUCT = "premium_categories_1_no";
				break;
			case 17: INAPP_PRODUCT = "premium_categories_1_pl";
				break;
			case 18: INAPP_PRODUCT = "premium_categories_1_ru";
				break;
			case 19: INAPP_PRODUCT = "premium_categories_1_sl";
				break;
			case 20: INAPP_PRODUCT = "premium_categories_1_sv";
				break;
			case 21: INAPP_PRODUCT = "premium_categories_1_tr";
				break;
			case 22: INAPP_PRODUCT = "premium_categories_1_uk";
				break;
			default: INAPP_PRODUCT = "premium_categories_1_en";
				break;
		}
	}

	/**
	 * Parses the category XML through PremiumCategory1Class and binds its premiumCategoryList to
	 * the grid; the third adapter argument is 1 here and 2 in GetPremiumCategory2.
	 */
	private void setCategoryAdapter(){
		PremiumCategory1Class pcc = new PremiumCategory1Class(this);
		pcc.premiumCategoryXmlParsing();

		//Load Listview Adapter
		CategoryListAdapter categoryListAdapter = new CategoryListAdapter(context, pcc.premiumCategoryList, 1);
		categoryGridView.setAdapter(categoryListAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_premium_category, menu);
		return true;
	}

	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_restore:
			// If already owned, purchases are refreshed and the flag is recorded; otherwise this
			// falls back to a normal purchase request with a new payload.
			if(mInAppHelper.isPurchased(INAPP_PRODUCT)){
				mInAppHelper.updatePurchases();
				isPurchaseConsumed = true;
				purchaseSuccess();
			}else{
				DEVLOPER_PAYLOAD = AppUtility.generateDeveloperPayload();
				mInAppHelper.postBuyItem(INAPP_PRODUCT, REQUEST_PURCHASE, DEVLOPER_PAYLOAD);
			}

			break;

		case R.id.btn_upgrade:
			// Check whether the premium categories are already purchased

			if( mInAppHelper.isPurchased(INAPP_PRODUCT)){

				// Already owned: the flag is still written and the activity finishes with 600, and
				// the return skips the purchase request.
				showMessage("You have already purchased this product.");
				purchaseSuccess();
				return;
			}

			DEVLOPER_PAYLOAD = AppUtility.generateDeveloperPayload();
			mInAppHelper.postBuyItem(INAPP_PRODUCT, REQUEST_PURCHASE, DEVLOPER_PAYLOAD);

			break;
		}
	}

	/**
	 * Initial InApp Purchase
	 */
	public void initInAppPurchase() {
		mInAppHelper = new InAppHelper(this, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request code, goes to the helper before the base class gets
		// it.
		mInAppHelper.handleBuyItemResponse(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}


	// Process in-app-pruchase  response
	@Override
	public void onPurchaseResult(String itemId, int requestCode, int result, long timestamps) {

		// Only -1 and 0 are handled; any other result shows nothing and leaves the activity open.
		switch (result) {
		case -1:
			purchaseFail();
			break;
		case 0:
			Toast.makeText(context, "You have successfully purchased premium category.", Toast.LENGTH_SHORT).show();
			purchaseSuccess();
			break;
		}

	}


	/**
	 *  On purchased fail
	 */
	private void purchaseFail() {
		Toast.makeText(context, "Sorry. We cannot proceed your purchase.", Toast.LENGTH_SHORT).show();
		// The caller reads 601 as failure and 600 as success.
		setResult(601);
		finish();
	}

	private void purchaseSuccess() {
		// The flag is keyed by the language-specific id, so buying "premium_categories_1_de" sets
		// nothing for "premium_categories_1_fr".
		appPrefs.setPremiumCategoryPurchased(INAPP_PRODUCT, true);

		setResult(600);
		finish();
	}

	@Override
	public void onPurchasesUpdated() {
		if (isPurchaseConsumed) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the helper only if initInAppPurchase created one.
		if (mInAppHelper != null) {
			mInAppHelper.stop();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
