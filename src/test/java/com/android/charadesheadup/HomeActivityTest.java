/*
 * Drives HomeActivity under Robolectric from launch through category taps, checking which taps
 * start StartGameActivity directly and which first open a PremiumCategoryDialog. Tests set any
 * preference or LocalStore state before calling launchHome, because the activity reads that state
 * while it is built. openLocked then taps a list item and returns the dialog that tap must show.
 * The unlock paths covered are a rewarded ad, a store purchase that pays or not, a restore of an
 * owned product, and stored one-day unlocks checked on resume. The free path is followed past the
 * home screen through StartGameActivity and the countdown broadcasts into PlayGameActivity.
 */
package com.android.charadesheadup;

import static com.android.charadesheadup.TestSupport.clickItem;
import static com.android.charadesheadup.TestSupport.idle;
import static com.android.charadesheadup.TestSupport.nextStarted;
import static com.android.charadesheadup.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.LocalStore;
import com.xinora.charadasadivinalapalabra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Kept so a test can drive lifecycle steps such as pause and resume on the same home instance
     * it launched.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Builds and fully sets up a fresh HomeActivity, then idles the main looper so work posted
     * during setup has run before any assertion. Call it only after the prefs or store state the
     * test needs is in place.
     */
    private void launchHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle();
    }

    /**
     * Taps the item at position in the RecyclerView whose id is list. It then requires the newest
     * dialog to be a showing PremiumCategoryDialog, so the test fails if the tap started a game or
     * showed any other dialog.
     */
    private Dialog openLocked(int list, int position) {
        clickItem(home, list, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PremiumCategoryDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void launcherOpensHomeWithAllCategoriesAndTitleFontHeaders() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent must resolve to HomeActivity, making it the entry screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        launchHome();

        // The free list plus the three premium lists; each must hold six categories.
        int[] lists = {R.id.rvCategories, R.id.rvPreCat1, R.id.rvPreCat2, R.id.rvPreCat3};
        for (int id : lists) {
            assertEquals(6, ((RecyclerView) home.findViewById(id)).getAdapter().getItemCount());
        }
        RecyclerView premium3 = home.findViewById(R.id.rvPreCat3);
        // Position 5 is the sixth and last item of the third premium list, and it must be labelled
        // Occupations in the default language.
        TextView name = premium3.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.textViewItemNm);
        assertEquals("Occupations", name.getText().toString());
        TextView header = home.findViewById(R.id.tvPreCat2);
        // Headers must use the typeface loaded from this asset path.
        assertEquals(Typeface.createFromAsset(home.getAssets(), "font/BebasNeue-Regular.ttf"), header.getTypeface());
    }

    @Test
    public void freeCategoryGoesThroughStartAndGetReadyCountdownToTheGame() {
        launchHome();
        // Position 4 of the free list is Animals. A free item starts StartGameActivity with the
        // name in the categoryName extra and shows no dialog.
        clickItem(home, R.id.rvCategories, 4);
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals("Animals", start.getStringExtra("categoryName"));

        // The captured intent is replayed into a real StartGameActivity, so the flow continues
        // with the same extras.
        StartGameActivity startGame = Robolectric.buildActivity(StartGameActivity.class, start).setup().get();
        assertEquals("Animals", ((TextView) startGame.findViewById(R.id.tvCategoryName)).getText().toString());
        assertFalse(((TextView) startGame.findViewById(R.id.tvCategoryDesc)).getText().toString().isEmpty());
        startGame.findViewById(R.id.btnStart).performClick();
        Intent placeIntent = shadowOf(startGame).getNextStartedActivity();

        PlaceOnHeadActivity place = Robolectric.buildActivity(PlaceOnHeadActivity.class, placeIntent).setup().get();
        // Entering PlaceOnHeadActivity must start the countdown service. The test fakes that
        // service's broadcasts instead of running it.
        assertEquals("module.service.ServiceActivity", shadowOf(place).getNextStartedService().getComponent().getClassName());
        // A count of 2 only updates tvCount. The idle lets the registered receiver run before the
        // text is read.
        place.sendBroadcast(new Intent(module.service.ServiceActivity.ACTION_COUNT).putExtra(module.service.ServiceActivity.RESULT, 2));
        idle();
        assertEquals("2", ((TextView) place.findViewById(R.id.tvCount)).getText().toString());
        // A count of 0 ends the countdown: the activity must start PlayGameActivity and finish
        // itself.
        place.sendBroadcast(new Intent(module.service.ServiceActivity.ACTION_COUNT).putExtra(module.service.ServiceActivity.RESULT, 0));
        idle();
        assertEquals(PlayGameActivity.class.getName(), nextStarted(place));
        assertTrue(place.isFinishing());
    }

    @Test
    public void rewardedAdUnlocksALockedCategoryForADayAndStartsIt() {
        // ru is not one of the eight languages that hide the reward row, so the watch-ad option is
        // visible.
        prefs().setSelectedLanguage("ru");
        launchHome();
        Dialog dialog = openLocked(R.id.rvPreCat1, 1);
        assertEquals(6, ((RecyclerView) dialog.findViewById(R.id.rvPreCategories)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llPremCtgRewardAd).getVisibility());

        // Watching the ad must unlock and launch in one step. The dialog closes and Celebrities,
        // at position 1 of premium list 1, starts.
        dialog.findViewById(R.id.llWatchAd).performClick();
        idle();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals("Celebrities", start.getStringExtra("categoryName"));
        assertFalse(dialog.isShowing());

        // Pause and resume let the resume-time checks run. Position 1 must still start directly
        // while position 0 of the same list stays locked, so the unlock covers only that one
        // category.
        controller.pause().resume();
        clickItem(home, R.id.rvPreCat1, 1);
        assertEquals(StartGameActivity.class.getName(), nextStarted(home));
        clickItem(home, R.id.rvPreCat1, 0);
        assertNull(nextStarted(home));
    }

    @Test
    public void rewardedAdRowShowsOnlyOutsideTheEightLanguages() {
        launchHome();
        // For each of these languages the dialog must hide the reward row; pt is the control that
        // must show it.
        String[] without = {"en", "fr", "de", "nl", "es", "tr", "ko", "ja"};
        for (String language : without) {
            prefs().setSelectedLanguage(language);
            // The dialog is built directly rather than through a tap, so the language read at
            // construction decides the row's visibility.
            PremiumCategoryDialog dialog = new PremiumCategoryDialog(home, 2, home, new ArrayList<>(), "Disney", 1);
            assertEquals(language, View.GONE, dialog.findViewById(R.id.llPremCtgRewardAd).getVisibility());
        }
        prefs().setSelectedLanguage("pt");
        PremiumCategoryDialog dialog = new PremiumCategoryDialog(home, 2, home, new ArrayList<>(), "Disney", 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llPremCtgRewardAd).getVisibility());
    }

    @Test
    public void buyingAGroupUnlocksItOnlyWhenTheStorePays() {
        launchHome();
        // No payNextFlow has been called yet, so this first purchase flow is not paid and the
        // group must stay locked.
        openLocked(R.id.rvPreCat2, 0).findViewById(R.id.btnBuy).performClick();
        idle();
        // Purchase flags are keyed by product id with the language code appended, here _en for the
        // default language.
        assertFalse(prefs().getPremiumCategoryPurchased("premium_categories_2_en"));

        // This makes the next billing flow succeed. After the second buy tap, group 2 is stored as
        // bought and any of its items, for example position 3, starts directly.
        LocalStore.payNextFlow();
        openLocked(R.id.rvPreCat2, 0).findViewById(R.id.btnBuy).performClick();
        idle();
        assertTrue(prefs().getPremiumCategoryPurchased("premium_categories_2_en"));
        clickItem(home, R.id.rvPreCat2, 3);
        assertEquals(StartGameActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void restoreUnlocksAGroupThatTheStoreReportsOwned() {
        // Product 3 is marked owned before launch. Restore from a group 3 dialog must then set
        // only that group's flag, show the Restore string as a toast, and leave group 1 locked.
        LocalStore.own("premium_categories_3_en");
        launchHome();
        openLocked(R.id.rvPreCat3, 2).findViewById(R.id.tvRestore).performClick();
        idle();
        assertTrue(prefs().getPremiumCategoryPurchased("premium_categories_3_en"));
        assertEquals(home.getString(R.string.Restore), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getPremiumCategoryPurchased("premium_categories_1_en"));
    }

    @Test
    public void expiredOneDayUnlocksAreDroppedOnResume() {
        // Each entry mimics a stored one-day unlock. The three expiry_date texts are one long
        // past, one far in the future and one that is not a date at all.
        String entry = "{\"expiry_date\":\"%s\",\"sub_category_name\":\"%s\",\"language\":\"en\",\"ad_free\":true}";
        String json = "[" + String.format(entry, "01/01/2000 10:00:00", "Football") + ","
                + String.format(entry, "01/01/2999 10:00:00", "Disney") + ","
                + String.format(entry, "tomorrow", "Music") + "]";
        // Written straight to the premiumData preferences with commit, so the list is stored
        // before launchHome reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("premiumData", Context.MODE_PRIVATE)
                .edit().putString("premium_two_purchased_list", json).commit();
        launchHome();

        // With these three entries, positions 1 and 2 of group 2 must start directly while
        // position 0 must open the lock dialog and start nothing.
        clickItem(home, R.id.rvPreCat2, 1);
        assertEquals(StartGameActivity.class.getName(), nextStarted(home));
        clickItem(home, R.id.rvPreCat2, 2);
        assertEquals(StartGameActivity.class.getName(), nextStarted(home));
        openLocked(R.id.rvPreCat2, 0);
        assertNull(nextStarted(home));
    }

    @Test
    public void helpScreenAndSocialLink() {
        launchHome();
        // Help opens HelpActivity, whose back button must finish it.
        home.findViewById(R.id.ivHelp).performClick();
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        helpActivity.findViewById(R.id.ivBack).performClick();
        assertTrue(helpActivity.isFinishing());

        home.findViewById(R.id.ivFacebook).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        // With this flag, startActivity throws for intents no activity resolves. The second social
        // tap must catch that and show the error toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.ivFacebook).performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
