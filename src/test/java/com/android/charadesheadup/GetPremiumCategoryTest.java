/*
 * Robolectric tests of the three premium-group screens. TestSupport resets state and runs pending
 * work, and prefs gives access to the stored preferences. LocalStore stands in for the store,
 * marking products as owned or letting the next billing flow be paid. The tests check each
 * screen's grid and the outcome of upgrade, restore and back, through the toast, the activity
 * result code, whether the screen is finishing and the purchase flag in the preferences.
 */
package com.android.charadesheadup;

import static com.android.charadesheadup.TestSupport.idle;
import static com.android.charadesheadup.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.LocalStore;
import com.xinora.charadasadivinalapalabra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetPremiumCategoryTest {

    /**
     * Resetting before each test keeps ownership, payments and preferences from one test out of
     * the next.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static Activity launch(Class<? extends Activity> type) {
        // setup takes the activity through create, start and resume. idle then runs queued work
        // such as billing callbacks.
        Activity activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running queued work after the click lets the purchase outcome arrive before the
        // assertions.
        idle();
    }

    @Test
    public void eachScreenListsItsGroupWithIcons() {
        // Each case gives the screen, the expected name of its first row and that row's icon.
        Object[][] cases = {
                {GetPremiumCategory1.class, "Blockbuster Movies", R.drawable.block_bluster_movies},
                {GetPremiumCategory2.class, "Football", R.drawable.football},
                {GetPremiumCategory3.class, "Brands", R.drawable.brands}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            GridView grid = launch((Class<? extends Activity>) c[0]).findViewById(R.id.categoryGridView);
            assertEquals(6, grid.getAdapter().getCount());
            View row = grid.getAdapter().getView(0, null, grid);
            assertEquals(c[1], ((TextView) row.findViewById(R.id.textViewItemNm)).getText().toString());
            ImageView icon = row.findViewById(R.id.imageViewItemImg);
            // The shadow reports which resource id the drawable was built from, so the icon can be
            // checked by id.
            assertEquals(c[2], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void unpaidUpgradeFailsWith601() {
        Activity activity = launch(GetPremiumCategory1.class);
        // No payment is staged, so the billing flow fails.
        click(activity, R.id.btn_upgrade);

        assertEquals("Sorry. We cannot proceed your purchase.", ShadowToast.getTextOfLatestToast());
        assertEquals(601, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The failure leaves the product's purchase flag unset.
        assertFalse(prefs().getPremiumCategoryPurchased("premium_categories_1_en"));
    }

    @Test
    public void restoreOfOwnedProductUnlocksWithoutBillingFlow() {
        // The product is owned before launch, so the store's purchase list already contains it
        // when the screen connects.
        LocalStore.own("premium_categories_3_en");
        Activity activity = launch(GetPremiumCategory3.class);
        click(activity, R.id.btn_restore);

        assertTrue(prefs().getPremiumCategoryPurchased("premium_categories_3_en"));
        assertEquals(600, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishes() {
        Activity activity = launch(GetPremiumCategory2.class);
        click(activity, R.id.btn_back);
        assertTrue(activity.isFinishing());
        // Back sets no result, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Rule: "es" gives the unsuffixed id, "iw" gives _he, an unknown code gives _en. */
    @Test
    public void paidUpgradeStoresTheLanguagesProductId() {
        // Each case gives the language, the screen and the product id expected for that pair.
        Object[][] cases = {
                {"es", GetPremiumCategory1.class, "premium_categories_1"},
                {"iw", GetPremiumCategory2.class, "premium_categories_2_he"},
                {"xx", GetPremiumCategory3.class, "premium_categories_3_en"}};
        for (Object[] c : cases) {
            // The language is set before launch because ActivityBase reads it in onCreate.
            prefs().setSelectedLanguage((String) c[0]);
            // This lets the next billing flow end in a paid purchase.
            LocalStore.payNextFlow();
            @SuppressWarnings("unchecked")
            Activity activity = launch((Class<? extends Activity>) c[1]);
            click(activity, R.id.btn_upgrade);

            // The product id is the assertion message, so a failure shows which case broke.
            assertTrue((String) c[2], prefs().getPremiumCategoryPurchased((String) c[2]));
            assertEquals(600, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
        }
    }
}
