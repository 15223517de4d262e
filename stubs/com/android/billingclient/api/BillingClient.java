// Stand-in for Google Play Billing Library: a plain local store, not the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always reports OK once the main looper runs, and onBillingServiceDisconnected is never
     * called; the library can fail or lose the connection.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(ok());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Compares the argument with product type strings, so the library's feature type constants,
     * such as subscriptions, get FEATURE_NOT_SUPPORTED here.
     */
    public BillingResult isFeatureSupported(String feature) {
        if (ProductType.INAPP.equals(feature) || ProductType.SUBS.equals(feature)) {
            return ok();
        }
        return new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature not supported");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        handler.post(() -> {
            List<Purchase> owned = LocalStore.owned;
            for (int i = 0; i < owned.size(); i++) {
                Purchase p = owned.get(i);
                if (p.getPurchaseToken().equals(params.purchaseToken)) {
                    owned.set(i, new Purchase(p.getProducts().get(0), p.getPurchaseToken(), true));
                }
            }
            ackListener.onAcknowledgePurchaseResponse(ok());
        });
    }

    /**
     * Ignores params and returns owned purchases of every type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        handler.post(() -> purchasesListener.onQueryPurchasesResponse(ok(), new ArrayList<>(LocalStore.owned)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener skuListener) {
        handler.post(() -> {
            List<SkuDetails> list = new ArrayList<>();
            for (String sku : params.skus) {
                list.add(new SkuDetails(sku));
            }
            skuListener.onSkuDetailsResponse(ok(), list);
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        handler.post(() -> {
            List<ProductDetails> list = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.products) {
                list.add(new ProductDetails(product.productId));
            }
            detailsListener.onProductDetailsResponse(ok(), list);
        });
    }

    /**
     * No purchase screen is shown: the flow is paid only after LocalStore.payNextFlow(), and
     * otherwise it reports USER_CANCELED with a null list.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParams.get(0).productDetails.getProductId();
        handler.post(() -> {
            if (LocalStore.payNext) {
                LocalStore.payNext = false;
                Purchase purchase = new Purchase(productId, LocalStore.newToken(), false);
                LocalStore.owned.add(purchase);
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                listener.onPurchasesUpdated(ok(), purchases);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            }
        });
        return ok();
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        handler.post(() -> {
            LocalStore.owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
            consumeListener.onConsumeResponse(ok(), params.purchaseToken);
        });
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
