// Stand-in for Google Play Billing Library: the device's store account, kept in this process.
// Test hook: only tests call the public methods.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class LocalStore {

    static final List<Purchase> owned = new ArrayList<>();
    static boolean payNext;
    private static int lastToken;

    // The next launchBillingFlow goes through as paid.
    public static void payNextFlow() {
        payNext = true;
    }

    // Records an owned, acknowledged purchase, as if bought before.
    public static void own(String productId) {
        owned.add(new Purchase(productId, newToken(), true));
    }

    // Clears owned purchases and the paid flag.
    public static void reset() {
        owned.clear();
        payNext = false;
    }

    static String newToken() {
        lastToken++;
        return "token-" + lastToken;
    }
}
