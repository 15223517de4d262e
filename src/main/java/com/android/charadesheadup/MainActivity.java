/*
 * Builds the home screen from one grid of normal categories and three grids of premium sets, each
 * filled from its own XML parser. Tapping any item copies its name, description and question list
 * into session. A normal item, or a premium item whose purchase flag is set in appPrefs, then
 * starts StartGameActivity. An unpurchased premium item instead opens the matching
 * GetPremiumCategory screen for a result. onActivityResult starts the game when that screen
 * returns 600, relying on session still holding the tapped category. onResume rebuilds the three
 * premium grids each time the screen comes back.
 */
package com.android.charadesheadup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.xinora.charadasadivinalapalabra.R;

import java.util.List;

import module.activity.ActivityBase;
import module.apdapter.CategoryListAdapter;
import module.apdapter.NormalAdapter;
import module.base.inapp.util.LogUtil;
import module.datanew.Category;
import module.datanew.PremiumCategory;
import module.xml.parsing.NormalClass;
import module.xml.parsing.PremiumCategory1Class;
import module.xml.parsing.PremiumCategory2Class;
import module.xml.parsing.PremiumCategory3Class;

public class MainActivity extends ActivityBase implements View.OnClickListener {

	TextView textViewHeadsUpTitle, textViewHeadsUp, textViewCategories,
			textViewPremiumCategories1, textViewPremiumCategories2,
			textViewPremiumCategories3;
	Button buttonHelp, buttonSettings, btn_facebook;
	/**
	 * premiumCat1Key and its siblings hold the categoryKey read by each parser. Each is used at
	 * tap time as the key for that set's purchase flag in appPrefs.
	 */
	String preCat1List = "", premiumCat1Key;
	List<PremiumCategory> premiumCategory1List;
	List<Category> listCat;
	List<PremiumCategory> premiumCategory2List, premiumCategory3List;

	Intent intent;
	Boolean premium1Purchased, premium2Purchased, premium3Purchased;
	String preCat2List = "", premiumCat2Key, preCat3List = "", premiumCat3Key;
	List<String> premiumCategory1QuestionList, premiumCategory2QuestionList,
			premiumCategory3QuestionList, normalCategoryQuestionList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		initialization();

		normalCategory();
		premiumCategory1();
		premiumCategory2();
		premiumCategory3();
	}

	private void initialization() {
		textViewHeadsUpTitle = findViewById(R.id.textViewHeadsUpTitle);
		Typeface font;
		// Only "sl" and "cs" get the alternate title font and a fixed 60sp size; every other
		// language keeps the layout's text size.
		if (appPrefs.getSelectedLanguage().equals("sl")
				|| appPrefs.getSelectedLanguage().equals("cs")) {
			font = Typeface.createFromAsset(context.getAssets(), "font/MouseMemoirs-Regular.ttf");
			textViewHeadsUpTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
		} else {
			font = Typeface.createFromAsset(context.getAssets(), "font/incredibles.ttf");
		}
		textViewHeadsUpTitle.setTypeface(font);
		textViewHeadsUpTitle.setText(getResources().getString(R.string.app_title));

		textViewHeadsUp = findViewById(R.id.textViewHeadsUp);
		Typeface font2 = Typeface.createFromAsset(context.getAssets(), "font/rockwell.ttf");
		textViewHeadsUp.setTypeface(font2);

		textViewCategories = findViewById(R.id.textViewCategories);
		textViewPremiumCategories1 = findViewById(R.id.textViewPremiumCategories1);
		textViewPremiumCategories2 = findViewById(R.id.textViewPremiumCategories2);
		textViewPremiumCategories3 = findViewById(R.id.textViewPremiumCategories3);

		Typeface font3 = Typeface.createFromAsset(context.getAssets(), "font/rockwell.ttf");
		textViewCategories.setTypeface(font3);
		textViewPremiumCategories1.setTypeface(font3);
		textViewPremiumCategories2.setTypeface(font3);
		textViewPremiumCategories3.setTypeface(font3);

		buttonHelp = findViewById(R.id.buttonHelp);
		buttonSettings = findViewById(R.id.buttonSettings);
		btn_facebook = findViewById(R.id.btn_facebook);

		btn_facebook.setOnClickListener(this);
		buttonHelp.setOnClickListener(this);
		buttonSettings.setOnClickListener(this);
	}

	// ***********************normal category *************************************

	private void normalCategory() {
		NormalClass normalClass = new NormalClass(this);
		normalClass.normalXmlParsing();
		listCat = normalClass.listdata;
		GridView gridView = findViewById(R.id.grid_view);
		gridView.setAdapter(new NormalAdapter(context, listCat));

		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for ACTION_MOVE consumes drag events so the grid does not scroll
				// itself. Down and up events still pass through, so taps still trigger item
				// clicks.
				return (event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});

		// The normal grid has no purchase check, so every tap leads straight to the game.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// StartGameActivity is started without extras, so session is the only carrier of
				// the chosen category.
				session.setCategoryName(listCat.get(position).name);
				session.setCategoryDescription(listCat.get(position).description);

				normalCategoryQuestionList = listCat.get(position).questionslist;

				session.setQuestionList(normalCategoryQuestionList);
				LogUtil.debug("list==>>" + normalCategoryQuestionList);
				intent = new Intent(MainActivity.this,
						StartGameActivity.class);
				startActivity(intent);
			}
		});
	}

	// *********************** premium category 1
	// *************************************

	private void premiumCategory1() {
		PremiumCategory1Class premiumCategory1Class = new PremiumCategory1Class(
				this);
		premiumCategory1Class.premiumCategoryXmlParsing();
		premiumCategory1List = premiumCategory1Class.premiumCategoryList;
		premiumCat1Key = premiumCategory1Class.categoryKey;

		GridView gridView = findViewById(R.id.GridViewPremiumCategories1);
		gridView.setAdapter(new CategoryListAdapter(context,
				premiumCategory1List, 1));

		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				return (event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {

				LogUtil.debug("premiumCat1Key " + premiumCat1Key);
				// The flag is read on each tap rather than when the grid is built, so a purchase
				// finished since then is seen at once.
				premium1Purchased = appPrefs.getPremiumCategoryPurchased(premiumCat1Key);

				// Session is filled before the purchase check. After a successful purchase,
				// onActivityResult can then start the game with this category already in place.
				session.setCategoryName(premiumCategory1List
						.get(position).name);
				session.setCategoryDescription(premiumCategory1List
						.get(position).description);


				premiumCategory1QuestionList = premiumCategory1List.get(position).questionlist;

				session.setQuestionList(premiumCategory1QuestionList);
				LogUtil.debug("list==>>" + premiumCategory1QuestionList);
				if (premium1Purchased) {
					intent = new Intent(MainActivity.this,
							StartGameActivity.class);
					startActivity(intent);
				} else {
					Intent intentPremium1 = new Intent(MainActivity.this, GetPremiumCategory1.class);
					// Request code 501 tags the first premium set, as 502 and 503 tag the second
					// and third in onActivityResult.
					startActivityForResult(intentPremium1, 501);

				}
			}
		});
	}

	// *********************** premium category 2
	// *************************************

	private void premiumCategory2() {
		PremiumCategory2Class premiumCategory2Class = new PremiumCategory2Class(
				this);
		premiumCategory2Class.premiumCategoryXmlParsing();
		premiumCategory2List = premiumCategory2Class.premiumCategoryList;
		premiumCat2Key = premiumCategory2Class.categoryKey;
		GridView gridView = findViewById(R.id.GridViewPremiumCategories2);
		gridView.setAdapter(new CategoryListAdapter(context,
				premiumCategory2List, 2));

		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return (event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
											int position, long id) {

						premium2Purchased = appPrefs
								.getPremiumCategoryPurchased(premiumCat2Key);

						session.setCategoryName(premiumCategory2List
								.get(position).name);
						session.setCategoryDescription(premiumCategory2List
								.get(position).description);
						premiumCategory2QuestionList = premiumCategory2List
								.get(position).questionlist;
						session.setQuestionList(premiumCategory2QuestionList);
						LogUtil.debug("list==>>" + premiumCategory2QuestionList);
						if (premium2Purchased) {
							intent = new Intent(MainActivity.this,
									StartGameActivity.class);
							startActivity(intent);
						} else {
							Intent intentPremium2 = new Intent(MainActivity.this, GetPremiumCategory2.class);
							startActivityForResult(intentPremium2, 502);

						}
					}
				});
	}

	// *********************** premium category 3
	// *************************************

	private void premiumCategory3() {
		// Set 3 follows the set 1 flow. Its key and list come from PremiumCategory3Class, the same
		// parser GetPremiumCategory3 uses for its own grid.
		PremiumCategory3Class premiumCategory3Class = new PremiumCategory3Class(
				this);
		premiumCategory3Class.premiumCategoryXmlParsing();
		premiumCategory3List = premiumCategory3Class.premiumCategoryList;
		premiumCat3Key = premiumCategory3Class.categoryKey;
		GridView gridView = findViewById(R.id.GridViewPremiumCategories3);
		gridView.setAdapter(new CategoryListAdapter(context,
				premiumCategory3List, 3));

		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return (event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {

				premium3Purchased = appPrefs
						.getPremiumCategoryPurchased(premiumCat3Key);

				session.setCategoryName(premiumCategory3List
						.get(position).name);
				session.setCategoryDescription(premiumCategory3List
						.get(position).description);
				premiumCategory3QuestionList = premiumCategory3List
						.get(position).questionlist;
				session.setQuestionList(premiumCategory3QuestionList);
				LogUtil.debug("list==>>" + premiumCategory3QuestionList);
				if (premium3Purchased) {
					intent = new Intent(MainActivity.this,
							StartGameActivity.class);
					startActivity(intent);
				} else {
					Intent intentPremium3 = new Intent(MainActivity.this, GetPremiumCategory3.class);
					startActivityForResult(intentPremium3, 503);

				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Worked case: request 502 with result 600 starts the game. Result 601, or the default
		// result left by a back press, only reaches super, so the player stays on this screen.
		switch (requestCode) {
			case 501:
			case 502:
			case 503:
				switch (resultCode) {
					case 600:
						intent = new Intent(MainActivity.this, StartGameActivity.class);
						startActivity(intent);
						// super is called on every branch so the base class still receives each
						// result.
						super.onActivityResult(requestCode, resultCode, data);
						break;
					default:
						super.onActivityResult(requestCode, resultCode, data);
						break;
				}
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;

		}

	}

	@Override
	protected void onResume() {
		// This also runs right after onCreate, so on first start each premium grid is parsed and
		// bound a second time. On each later return, its adapter and listeners are replaced.
		super.onResume();

		premiumCategory1();
		premiumCategory2();
		premiumCategory3();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.buttonHelp:
				intent = new Intent(getApplicationContext(),
						HelpActivity.class);
				startActivity(intent);
				break;
			case R.id.buttonSettings:
				intent = new Intent(getApplicationContext(),
						SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_facebook:
				// After the page is handed to ACTION_VIEW, finish closes this screen.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://social.example/pages/party-game/100000000000000#")));
				finish();
				break;

		}

	}

}
