/*
 * Exercises public helpers outside the game screens: the product enums' case-insensitive parse,
 * two date formatters, the broadcast display message, and PurchaseHelper working with LocalStore.
 * setUp builds a HelpActivity only to host the helper. The helper's listener appends each
 * callback's payload to events, so tests can check both the order and the contents of callbacks.
 */
package com.android.charadesheadup;

import static com.android.charadesheadup.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.LocalStore;
import com.android.billingclient.api.Purchase;
import com.xinora.charadasadivinalapalabra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import module.billing.PurchaseHelper;
import module.util.AppUtility;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    /**
     * Shared log of listener and callback payloads; tests consume it in order with remove(0).
     */
    private final List<Object> events = new ArrayList<>();
    private Activity activity;
    private PurchaseHelper helper;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        helper = new PurchaseHelper(activity, new PurchaseHelper.PurchaseHelperListener() {
            // Logs the first purchase of each update so a later step can consume it.
            public void onPurchasesUpdated(BillingResult r, List<Purchase> purchases) { events.add(purchases.get(0)); }
            public void onPurchaseHistoryResponse(List<Purchase> purchases) { events.add(purchases); }
            public void onProductAcknowledged(BillingResult r, Purchase purchase) { }
            public void onProductConsumed(BillingResult r, Purchase purchase) { events.add("consumed"); }
            public void onServiceConnected(int responseCode) { }
        });
        idle();
    }

    @Test
    public void productEnumsParseIgnoringCase() {
        assertEquals(AppUtility.INAPP_PRODUCTS1_FOR_PREMIUM.premium_categories_1,
                AppUtility.INAPP_PRODUCTS1_FOR_PREMIUM.parse("PREMIUM_CATEGORIES_1"));
        assertEquals(AppUtility.INAPP_PRODUCTS2_FOR_PREMIUM.premium_categories_2,
                AppUtility.INAPP_PRODUCTS2_FOR_PREMIUM.parse("Premium_Categories_2"));
        assertEquals(AppUtility.INAPP_PRODUCTS3_FOR_PREMIUM.premium_categories_3,
                AppUtility.INAPP_PRODUCTS3_FOR_PREMIUM.parse("premium_categories_3"));
        // null, unknown text and another group's id must all return null.
        assertNull(AppUtility.INAPP_PRODUCTS1_FOR_PREMIUM.parse(null));
        assertNull(AppUtility.INAPP_PRODUCTS2_FOR_PREMIUM.parse("x"));
        assertNull(AppUtility.INAPP_PRODUCTS3_FOR_PREMIUM.parse("premium_categories_1"));
    }

    @Test
    public void timestampsUseTheTwentyFourHourClock() {
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2026, Calendar.DECEMBER, 17, 13, 5, 0);
        // Both helpers must format yyyy-MM-dd HH:mm:ss on a 24-hour clock, so 13:05 stays 13, not
        // 01. One takes a Calendar and the other epoch milliseconds.
        assertEquals("2026-12-17 13:05:00", AppUtility.getCurrentDate(afternoon));
        assertEquals("2026-12-17 13:05:00", module.base.inapp.util.AppUtility.getCurrentDate(afternoon.getTimeInMillis()));
    }

    @Test
    public void displayMessageBroadcastsIt() {
        // The message must go out as a broadcast whose action and extra key come from string
        // resources; only the last broadcast sent is checked.
        AppUtility.displayMessage(activity, "hello");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(activity.getString(R.string.RECEIVER_DISPLAY_MESSAGE), last.getAction());
        assertEquals("hello", last.getStringExtra(activity.getString(R.string.EXTRA_MESSAGE)));
    }

    @Test
    public void skuDetailsAndConsumingAPaidPurchase() {
        // Asking for two ids must give response code 0, BillingClient's OK, with two details,
        // logged as 0:2.
        helper.getSkuDetails(Arrays.asList("a", "b"), BillingClient.ProductType.INAPP,
                (result, details) -> events.add(result.getResponseCode() + ":" + details.size()));
        idle();
        assertEquals("0:2", events.remove(0));

        // The paid flow launched from the details callback makes onPurchasesUpdated log the
        // purchase, which is then consumed. The following query of owned INAPP items reports an
        // empty list, so events ends as consumed followed by [].
        LocalStore.payNextFlow();
        helper.getProductDetails(Arrays.asList("premium_categories_1_en"), BillingClient.ProductType.INAPP,
                (result, details) -> helper.launchBillingFlow(activity, details.get(0)));
        idle();
        helper.consumePurchase((Purchase) events.remove(0));
        idle();
        helper.getPurchasedItems(BillingClient.ProductType.INAPP);
        idle();
        assertEquals(Arrays.asList("consumed", new ArrayList<>()), events);
    }

    @Test
    public void gotoManageSubscriptionOpensTheStorePageOfThisPackage() {
        // Must open a view intent whose URI contains this app's package name.
        helper.gotoManageSubscription();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getData().toString().contains(activity.getPackageName()));
    }
}
