/*
 * Connects the premium screens to PurchaseHelper and records which product ids are owned. Once the
 * billing service connects, it asks for the owned in-app products and rebuilds purchasedSkus from
 * them. A buy first fetches the product's details and launches the billing flow. A purchase
 * containing the pending id is acknowledged, and the acknowledgement decides the result sent to
 * the listener. Only one buy can be pending at a time.
 */
package module.base.inapp.util;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import module.billing.PurchaseHelper;

/**
 * In-app purchases of the premium screens, built on PurchaseHelper: owned products come from the
 * store's purchase list, and a buy's outcome reaches OnPurchaseListener.onPurchaseResult with 0
 * for success and -1 for failure.
 */
public class InAppHelper implements PurchaseHelper.PurchaseHelperListener {

    private Activity activity;
    private OnPurchaseListener listener;
    private PurchaseHelper purchaseHelper;
    /**
     * This stays empty until the first purchase list arrives, so isPurchased returns false before
     * the service connects.
     */
    private List<String> purchasedSkus = new ArrayList<>();
    /**
     * These hold the pending buy and are read by the billing callbacks. A second postBuyItem
     * before the first completes replaces them.
     */
    private String buySku;
    private int buyRequestCode;

    public InAppHelper(Activity activity, OnPurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Passing this registers the class for every PurchaseHelper callback, starting with
        // onServiceConnected.
        purchaseHelper = new PurchaseHelper(activity, this);
    }

    public boolean isPurchased(String sku) {
        return purchasedSkus.contains(sku);
    }

    public void updatePurchases() {
        purchaseHelper.getPurchasedItems(BillingClient.ProductType.INAPP);
    }

    public void postBuyItem(final String sku, final int requestCode, String payload) {
        buySku = sku;
        buyRequestCode = requestCode;
        // Details for the single requested id are fetched first, because the billing flow needs
        // the ProductDetails object.
        purchaseHelper.getProductDetails(Collections.singletonList(sku), BillingClient.ProductType.INAPP, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // An error code, a null list or an empty list is reported as failure, with -1 and
                // purchase time 0.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                    purchaseHelper.launchBillingFlow(activity, list.get(0));
                } else {
                    listener.onPurchaseResult(sku, requestCode, -1, 0);
                }
            }
        });
    }

    /**
     * The billing library reports a purchase through its listener, not through onActivityResult,
     * so no activity result is handled here.
     */
    public boolean handleBuyItemResponse(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void stop() {
        purchaseHelper.endConnection();
    }

    @Override
    public void onServiceConnected(int responseCode) {
        updatePurchases();
    }

    @Override
    public void onPurchaseHistoryResponse(List<Purchase> purchases) {
        // Clearing first lets products missing from the new list stop counting as owned.
        purchasedSkus.clear();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // One purchase can carry several product ids, and all of them count as owned.
                purchasedSkus.addAll(purchase.getProducts());
            }
        }
        listener.onPurchasesUpdated();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or one without the pending id, ends in the failure report
        // below.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains(buySku)) {
                    // Success is reported only after the acknowledgement completes, in
                    // onProductAcknowledged.
                    purchaseHelper.acknowledgeProduct(purchase);
                    return;
                }
            }
        }
        listener.onPurchaseResult(buySku, buyRequestCode, -1, 0);
    }

    @Override
    public void onProductAcknowledged(BillingResult billingResult, Purchase purchase) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The id is recorded here, so isPurchased turns true before the next purchase-list
            // refresh.
            purchasedSkus.add(buySku);
            listener.onPurchaseResult(buySku, buyRequestCode, 0, purchase.getPurchaseTime());
        } else {
            listener.onPurchaseResult(buySku, buyRequestCode, -1, 0);
        }
    }

    @Override
    public void onProductConsumed(BillingResult billingResult, Purchase purchase) {
    }

    public interface OnPurchaseListener {
        /**
         * result is 0 on success and -1 on failure, and purchaseTime is 0 on failure.
         */
        void onPurchaseResult(String sku, int requestCode, int result, long purchaseTime);

        void onPurchasesUpdated();
    }
}
