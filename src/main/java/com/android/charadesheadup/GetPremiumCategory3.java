/*
 * Shows premium category set 3 in a grid and runs the in-app purchase that unlocks it. onCreate
 * fills the grid, creates the InAppHelper, wires the back, restore and upgrade buttons, and then
 * picks a product id from the selected language. Restore and upgrade ask the helper whether that
 * product is owned. If it is, the purchase is recorded at once; if not, a buy flow starts, and its
 * outcome returns through onActivityResult and the helper to onPurchaseResult. Success stores the
 * product id as purchased and finishes with result 600, failure finishes with 601, and
 * MainActivity starts a game only on 600.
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
import module.xml.parsing.PremiumCategory3Class;

/**
 * Implements OnPurchaseListener so the InAppHelper built in initInAppPurchase can call
 * onPurchaseResult and onPurchasesUpdated on this activity.
 */
public class GetPremiumCategory3 extends ActivityBase implements View.OnClickListener, InAppHelper.OnPurchaseListener {
	AutoResizeTextView get_prem_cat;
	AppGridview categoryGridView;
	Intent intent;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Button b_back, b_restore, b_upgrade;
	protected InAppHelper mInAppHelper;
	/**
	 * Only the restore path for an already owned product sets this to true, and onPurchasesUpdated
	 * closes the screen only while it is true.
	 */
	private boolean isPurchaseConsumed = false;
	/**
	 * Within this class the value is replaced by a freshly generated one before each postBuyItem
	 * call, so the initial value is not the one sent with a purchase.
	 */
	protected static String DEVLOPER_PAYLOAD = "LoCzMKLvTJg6TOFyR40B_UJuCUI=";
	protected static final int REQUEST_PURCHASE = 1000;
	/**
	 * Holds a blank placeholder until the language switch at the end of onCreate sets it. After
	 * that it is both the SKU passed to the helper and the preference key written in
	 * purchaseSuccess.
	 */
	private String INAPP_PRODUCT = " ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_premium_category);

		get_prem_cat = findViewById(R.id.textView1);
		get_prem_cat.setText(getResources().getString(R.string.GET_ALL_PREMIUM_CATEGORIES3));
		Typeface font = Typeface.createFromAsset(getAssets(), "font/rockwall_new.ttf");
		get_prem_cat.setTypeface(font);
		get_prem_cat.setMaxLines(2);
		TextView textView2 = findViewById(R.id.textView2);
		this.categoryGridView = (AppGridview) this.findViewById(R.id.categoryGridView);

		setCategoryAdapter();
		initInAppPurchase();

		this.b_back = (Button) this.findViewById(R.id.btn_back);
		this.b_restore = (Button) this.findViewById(R.id.btn_restore);
		this.b_upgrade = (Button) this.findViewById(R.id.btn_upgrade);

		b_back.setOnClickListener(this);
		b_restore.setOnClickListener(this);
		b_upgrade.setOnClickListener(this);

		String language = this.appPrefs.getSelectedLanguage();

		// Maps the language code to a product id. For example, "fr" gives
		// "premium_categories_3_fr", "es" gives the id with no suffix, "iw" gives the "_he"
		// suffix, and any unlisted code, "en" included, falls to "_en". Switching on a String
		// needs a non-null language, or it throws NullPointerException.
		switch (language) {
			case "es":
				INAPP_PRODUCT = "premium_categories_3";
				break;
			case "fr":
				INAPP_PRODUCT = "premium_categories_3_fr";
				break;

			case "de":
				INAPP_PRODUCT = "premium_categories_3_de";
				break;
			case "it":
				INAPP_PRODUCT = "premium_categories_3_it";
				break;
			case "ja":
				INAPP_PRODUCT = "premium_categories_3_ja";
				break;
			case "pt":
				INAPP_PRODUCT = "premium_categories_3_pt";
				break;
			case "ar":
				INAPP_PRODUCT = "premium_categories_3_ar";
				break;
			case "zh":
				INAPP_PRODUCT = "premium_categories_3_zh";
				break;
			case "cs":
				INAPP_PRODUCT = "premium_categories_3_cs";
				break;
			case "da":
				INAPP_PRODUCT = "premium_categories_3_da";
				break;
			case "nl":
				INAPP_PRODUCT = "premium_categories_3_nl";
				break;
			case "fi":
				INAPP_PRODUCT = "premium_categories_3_fi";
				break;
			case "el":
				INAPP_PRODUCT = "premium_categories_3_el";
				break;
			case "iw":
				INAPP_PRODUCT = "premium_categories_3_he";
				break;
			case "hi":
				INAPP_PRODUCT = "premium_categories_3_hi";
				break;
			case "ko":
				INAPP_PRODUCT = "premium_categories_3_ko";
				break;
			case "no":
				INAPP_PRODUCT = "premium_categories_3_no";
				break;
			case "pl":
				INAPP_PRODUCT = "premium_categories_3_pl";
				break;
			case "ru":
				INAPP_PRODUCT = "premium_categories_3_ru";
				break;
			case "sl":
				INAPP_PRODUCT = "premium_categories_3_sl";
				break;
			case "sv":
				INAPP_PRODUCT = "premium_categories_3_sv";
				break;
			case "tr":
				INAPP_PRODUCT = "premium_categories_3_tr";
				break;
			case "uk":
				INAPP_PRODUCT = "premium_categories_3_uk";
				break;

			default:
				INAPP_PRODUCT = "premium_categories_3_en";
				break;
		}
	}

	private void setCategoryAdapter() {
		PremiumCategory3Class premiumCategory3Class = new PremiumCategory3Class(this);
		premiumCategory3Class.premiumCategoryXmlParsing();
		// The last argument 3 marks this as the third premium set, the same value MainActivity
		// passes for its third premium grid.
		this.categoryGridView.setAdapter(new CategoryListAdapter(context, premiumCategory3Class.premiumCategoryList, 3));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_premium_category, menu);
		return true;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.btn_back:
				finish();
				break;

			case R.id.btn_restore:
				// For an owned product, restore refreshes the helper's purchases, flags the
				// purchase as consumed and records it. For an unowned one, it starts the same buy
				// flow as upgrade.
				if (mInAppHelper.isPurchased(INAPP_PRODUCT)) {
					mInAppHelper.updatePurchases();
					isPurchaseConsumed = true;
					purchaseSuccess();

				} else {
					DEVLOPER_PAYLOAD = AppUtility.generateDeveloperPayload();
					mInAppHelper.postBuyItem(INAPP_PRODUCT, REQUEST_PURCHASE, DEVLOPER_PAYLOAD);
				}
				break;
			case R.id.btn_upgrade:
				if (mInAppHelper.isPurchased(INAPP_PRODUCT)) {
					showMessage("You have already purchased this product.");
					purchaseSuccess();

				} else {
					DEVLOPER_PAYLOAD = AppUtility.generateDeveloperPayload();
					mInAppHelper.postBuyItem(INAPP_PRODUCT, REQUEST_PURCHASE, DEVLOPER_PAYLOAD);
				}
				break;

		}
	}

	public void initInAppPurchase() {
		this.mInAppHelper = new InAppHelper(this, this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper must see the result first so it can read the billing response and report it
		// through onPurchaseResult.
		mInAppHelper.handleBuyItemResponse(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPurchaseResult(String sku, int requestCode, int resultCode, long purchaseTime) {
		// InAppHelper reports -1 on failure and 0 on success.
		switch (resultCode) {
			case -1:
				purchaseFail();
				break;
			case 0:
				Toast.makeText(context, "You have successfully purchased premium category.", Toast.LENGTH_SHORT).show();
				purchaseSuccess();
				break;

			// Any other result code leaves the screen open with nothing recorded.
			default:
				break;
		}
	}

	private void purchaseFail() {
		Toast.makeText(context, "Sorry. We cannot proceed your purchase.", Toast.LENGTH_SHORT).show();
		// MainActivity treats 601 like any code other than 600 and starts no game.
		setResult(601);
		finish();
	}

	private void purchaseSuccess() {

		// MainActivity unlocks set 3 by reading this flag with the categoryKey parsed from the
		// category XML, so that key must equal the product id chosen in onCreate for a purchase to
		// take effect.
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
		// The helper is stopped when the activity ends, guarded in case onCreate never reached
		// initInAppPurchase.
		if (mInAppHelper != null)
			mInAppHelper.stop();
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
