/*
 * Persists the app's settings in one private SharedPreferences file named by PREF_NAME, through a
 * single process-wide instance. Callers get that instance with getInstance and then use paired
 * setters and getters, each bound to a fixed key. The settings are game seconds, a settings
 * string, the selected language, a set of ad-free languages, and three numbered expiry-time and
 * temporary ad-free pairs. Premium purchase flags use the caller's category string as the key.
 * Each setter commits at once, so a following getter reads the new value.
 */
package module.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class ApplicationPrefs {
	public static final String PREF_NAME = "share";
	/**
	 * Holds the first instance created, shared by every later getInstance call.
	 */
	private static ApplicationPrefs prefs = null;
	protected Context context;

	private ApplicationPrefs(Context ctx) {
		this.context = ctx;
	}

	// getting singleton instance
	public static ApplicationPrefs getInstance(Context ctx) {
		// Only the Context passed on the first call is kept. Later calls return that same object
		// and ignore their argument.
		if (prefs == null) {
			prefs = new ApplicationPrefs(ctx);
		}
		return prefs;

	}

	//game duration in seconds
	private static final String APP_GAME_SECONDS = "AppGameSeconds";

	//app settings
	private static final String APP_SETTINGS = "appSettings";

	//user selected language
	private static final String SELECTED_LANGUAGE = "selected_language";

	//ad_free flag
	private static final String AD_FREE_LANGUAGES = "adFreeLanguages";

    //premium categories
	private static final String AD_EXPIRE_TIME_1 = "adExpireTime1";
	/**
	 * The flags and expiry times of the three numbered categories are separate keys. Setting one
	 * never changes the other, so callers must keep each pair in step themselves.
	 */
	private static final String IS_AD_FREE_TEMP_1 = "isAdFreeTemp1";

	private static final String AD_EXPIRE_TIME_2 = "adExpireTime2";
	private static final String IS_AD_FREE_TEMP_2 = "isAdFreeTemp2";

	private static final String AD_EXPIRE_TIME_3 = "adExpireTime3";
	private static final String IS_AD_FREE_TEMP_3 = "isAdFreeTemp3";


    //=======================app pref=======================

	public void setAppGameSeconds(int seconds) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putInt(APP_GAME_SECONDS, seconds);
		// commit writes to storage synchronously before returning, so the value is saved when this
		// method ends.
		prefsEditor.commit();
	}

	public int getAppGameSeconds() {
		// Returns 0 if no game duration was ever stored.
		return getPrefs().getInt(APP_GAME_SECONDS, 0);
	}

	public void setAppSettings(String settings) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(APP_SETTINGS, settings);
		prefsEditor.commit();
	}

	public String getAppSettings() {
		// Stored as a String, not an int. It defaults to "60" when unset, unlike
		// getAppGameSeconds, which defaults to 0.
		return getPrefs().getString(APP_SETTINGS, "60");
	}

	public void setSelectedLanguage(String language) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(SELECTED_LANGUAGE, language);
		prefsEditor.commit();
	}

	public String getSelectedLanguage() {
		// Returns null both when nothing was set and after clear().
		return getPrefs().getString(SELECTED_LANGUAGE, null);
	}

	public void setAdFreeLanguages(Set<String> languages) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putStringSet(AD_FREE_LANGUAGES, languages);
		prefsEditor.commit();
	}

	public Set<String> getAdFreeLanguages() {
		// Returns null, not an empty set, when nothing was ever stored, so callers must check for
		// null.
		return getPrefs().getStringSet(AD_FREE_LANGUAGES, null);
	}

	public void setAdExpireTime1(String expireTime) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(AD_EXPIRE_TIME_1, expireTime);
		prefsEditor.commit();
	}

	public String getAdExpireTime1() {
		return getPrefs().getString(AD_EXPIRE_TIME_1, null);
	}

	public void setAdFreeTemp1(boolean adFree) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putBoolean(IS_AD_FREE_TEMP_1, adFree);
		prefsEditor.commit();
	}

	public boolean getAdFreeTemp1() {
		// Defaults to false, so a category counts as not ad-free until it is explicitly set.
		return getPrefs().getBoolean(IS_AD_FREE_TEMP_1, false);
	}

	//premium category 2

	public void setAdExpireTime2(String expireTime) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(AD_EXPIRE_TIME_2, expireTime);
		prefsEditor.commit();
	}

	public String getAdExpireTime2() {
		return getPrefs().getString(AD_EXPIRE_TIME_2, null);
	}

	public void setAdFreeTemp2(boolean adFree) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putBoolean(IS_AD_FREE_TEMP_2, adFree);
		prefsEditor.commit();
	}

	public boolean getAdFreeTemp2() {
		return getPrefs().getBoolean(IS_AD_FREE_TEMP_2, false);
	}

	//premium category 3

	public void setAdExpireTime3(String expireTime) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(AD_EXPIRE_TIME_3, expireTime);
		prefsEditor.commit();
	}

	public String getAdExpireTime3() {
		return getPrefs().getString(AD_EXPIRE_TIME_3, null);
	}

	public void setAdFreeTemp3(boolean adFree) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putBoolean(IS_AD_FREE_TEMP_3, adFree);
		prefsEditor.commit();
	}

	public boolean getAdFreeTemp3() {
		return getPrefs().getBoolean(IS_AD_FREE_TEMP_3, false);
	}

	//premium category purchases, keyed by category

	public void setPremiumCategoryPurchased(String category, boolean purchased) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		// The category string itself is the key in the same file, so a category equal to one of
		// the fixed key names above reads and writes that entry.
		prefsEditor.putBoolean(category, purchased);
		prefsEditor.commit();
	}

	public boolean getPremiumCategoryPurchased(String category) {
		return getPrefs().getBoolean(category, false);
	}

	// clear selected language
	public void clear() {
		// Per the SharedPreferences contract, storing a null string removes the key, so the stored
		// language is deleted rather than set to a value.
		this.setSelectedLanguage(null);
	}

	// ------------- preference handling ------------------
	protected SharedPreferences getPrefs() {
		// Resolved on each call through the stored Context. MODE_PRIVATE limits the file to this
		// app.
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	protected SharedPreferences.Editor getPrefsEditor() {
		return getPrefs().edit();
	}
}
