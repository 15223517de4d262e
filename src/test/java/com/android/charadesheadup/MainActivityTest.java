/*
 * Covers MainActivity's grid screen: four GridViews of six categories each, free taps that fill
 * the shared Session before starting StartGameActivity, and locked premium taps that open a
 * per-group purchase screen for a result. setUp resets shared state and builds a fresh activity
 * for each test. clickItem idles after every tap so its effects are in place before assertions.
 */
package com.android.charadesheadup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.xinora.charadasadivinalapalabra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import module.application.Session;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * GridView clicks need a child view, so the adapter's view for that position is created
     * without a recycled view and passed in, with the position doubling as the row id.
     */
    private void clickItem(int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        TestSupport.idle();
    }

    @Test
    public void showsTheFreeAndThreePremiumGroups() {
        for (int id : new int[] {R.id.grid_view, R.id.GridViewPremiumCategories1,
                R.id.GridViewPremiumCategories2, R.id.GridViewPremiumCategories3}) {
            assertEquals(6, ((GridView) activity.findViewById(id)).getAdapter().getCount());
        }
    }

    @Test
    public void freeCategoryStartsTheGameWithItsWords() {
        // Position 0 of the free grid is Movies. The tap must store the category name and its word
        // list in Session before starting the game.
        clickItem(R.id.grid_view, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Movies", Session.getInstance().getCategoryName());
        assertTrue(Session.getInstance().getQuestionList().contains("Titanic"));
    }

    @Test
    public void lockedPremiumOpensItsPurchaseScreenAndOnlyResult600StartsTheGame() {
        // Parallel arrays: grids[i] must open screens[i] with request code 501 + i, that is 501,
        // 502 and 503.
        int[] grids = {R.id.GridViewPremiumCategories1, R.id.GridViewPremiumCategories2, R.id.GridViewPremiumCategories3};
        Class<?>[] screens = {GetPremiumCategory1.class, GetPremiumCategory2.class, GetPremiumCategory3.class};
        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < 3; i++) {
            clickItem(grids[i], 1);
            ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), opened.intent.getComponent().getClassName());
            assertEquals(501 + i, opened.requestCode);
            // Clearing drops the record of the purchase screen, so the next getNextStartedActivity
            // sees only what the result itself starts.
            shadow.clearNextStartedActivities();

            // A result code other than 600 must be ignored: 601 starts nothing, and only 600
            // starts StartGameActivity.
            shadow.receiveResult(opened.intent, 601, null);
            assertNull(shadow.getNextStartedActivity());
            shadow.receiveResult(opened.intent, 600, null);
            assertEquals(StartGameActivity.class.getName(),
                    shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void helpSettingsAndSocialLink() {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.buttonHelp).performClick();
        assertEquals(HelpActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.buttonSettings).performClick();
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The social button must open an https link and also finish the activity.
        activity.findViewById(R.id.btn_facebook).performClick();
        Intent social = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, social.getAction());
        assertTrue(social.getData().toString().startsWith("https://"));
        assertTrue(activity.isFinishing());
    }
}
