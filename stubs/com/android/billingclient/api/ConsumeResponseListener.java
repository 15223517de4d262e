// Stand-in for Google Play Billing Library: a plain local store, not the real client.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
