// Stand-in for Google Play Billing Library: a plain local store, not the real client.
package com.android.billingclient.api;

public class SkuDetails {

    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
