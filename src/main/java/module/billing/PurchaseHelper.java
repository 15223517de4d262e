/*
 * Wraps the Play Billing client for one screen: it connects when built, queries owned purchases
 * and product details, starts the purchase flow, and acknowledges or consumes purchases. Results
 * go back through PurchaseHelperListener, except detail queries, which take their own listener per
 * call. The shared flag mIsServiceConnected decides in executeServiceRequest whether a request
 * runs now or after a new connection attempt. Purchase updates from the store arrive through the
 * listener set on the client at construction.
 */
package module.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.common.collect.ImmutableList;

import java.util.List;

import module.base.inapp.util.LogUtil;

public class PurchaseHelper {

    private String TAG = "PurchaseHelper";
    /**
     * Used for the package name and to start the subscription-management screen; PurchaseBase
     * passes the activity here.
     */
    private Context context;
    // The Play Store billing client
    private BillingClient mBillingClient;
    /**
     * Set true only when setup reports OK and false on disconnect; executeServiceRequest reads it
     * to choose between running a request now or reconnecting first.
     */
    private boolean mIsServiceConnected;
    /**
     * May be null; each callback site checks it before forwarding.
     */
    private PurchaseHelperListener purchaseHelperListener;
    /**
     * Assigned only in the OK branch of setup, so onServiceConnected always receives the OK code.
     */
    private int billingSetupResponseCode;

    /**
     * The update listener reads purchaseHelperListener when a purchase update arrives, not when it
     * is built, so assigning the field after build() still routes updates. The connection starts
     * last, once both fields are set.
     */
    public PurchaseHelper(Context context, PurchaseHelperListener purchaseHelperListener) {
        this.context = context;
        this.mBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(getPurchaseUpdatedListener())
                .build();
        this.purchaseHelperListener = purchaseHelperListener;

        startConnection(getServiceConnectionRequest());
    }


    /**
     * Connects the client and runs onSuccessRequest only if setup returns OK. Any other code
     * leaves the flag unchanged and drops the request with no callback, so a caller waiting on it
     * hears nothing.
     */
    private void startConnection(final Runnable onSuccessRequest) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                Log.d(TAG, "onBillingSetupFinished: " + result.getResponseCode());

                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The gplay client billing responded successfully.
                    mIsServiceConnected = true;
                    billingSetupResponseCode = result.getResponseCode();

                    if (onSuccessRequest != null)
                        onSuccessRequest.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only clears the flag; the next request made through executeServiceRequest then
                // reconnects.
                mIsServiceConnected = false;
                Log.d(TAG, "onBillingServiceDisconnected: ");
            }
        });
    }

    /**
     * Reflects the last setup or disconnect event, not a live check of the client.
     */
    public boolean isServiceConnected() {
        return mIsServiceConnected;
    }

    /**
     * Closes and clears the client only when it is ready; a client that never finished setup is
     * left as it is.
     */
    public void endConnection() {
        if (this.mBillingClient != null && this.mBillingClient.isReady()) {
            this.mBillingClient.endConnection();
            this.mBillingClient = null;
        }

    }

    /**
     * The request run after the first successful setup; it only tells the listener that the
     * connection is up.
     */
    private Runnable getServiceConnectionRequest() {

        Runnable serviceConnectionRequest = () -> {

            if (purchaseHelperListener != null)
                purchaseHelperListener.onServiceConnected(billingSetupResponseCode);
        };
        return serviceConnectionRequest;
    }

    /**
     * Checks if subscriptions are supported for current client.
     * <p>Note: This method does not automatically retry for RESULT_SERVICE_DISCONNECTED.
     * </p>
     */
    private boolean isSubscriptionSupported() {
        BillingResult billingResult = mBillingClient.isFeatureSupported("subs");
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "isSubscriptionSupported() got an error response: " +
                    billingResult.getResponseCode());
        }
        // Any code other than OK gives false after logging a warning.
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Checks if in app purchases are supported for current client.
     * <p>Note: This method does not automatically retry for RESULT_SERVICE_DISCONNECTED.
     * </p>
     */
    private boolean isInAppSupported() {
        BillingResult billingResult = mBillingClient.isFeatureSupported("inapp");
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "isInAppSupported() got an error response: " +
                    billingResult.getResponseCode());
        }
        // Same rule as the subscription check, for the in-app feature.
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }


    /**
     * Sends an acknowledge request only for a purchase that is PURCHASED and not yet acknowledged;
     * pending or already acknowledged purchases produce no request and no callback. The client is
     * called directly, without going through executeServiceRequest.
     */
    public void acknowledgeProduct(final Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();


                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                        if (purchaseHelperListener != null)
                            purchaseHelperListener.onProductAcknowledged(billingResult, purchase);

                    }
                };

                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }

    }


    /**
     * Asks the client for currently owned purchases of the given product type, such as the "inapp"
     * or "subs" strings used in the feature checks.
     */
    public void getPurchasedItems(String productType) {

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build();


        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                // Process the result.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Only an OK result reaches the listener, through onPurchaseHistoryResponse.
                    if (purchaseHelperListener != null)
                        purchaseHelperListener.onPurchaseHistoryResponse(purchases);

                } else {
                    // On failure the list is only logged, never forwarded, so the listener cannot
                    // tell a failed query from no reply.
                    if (billingResult != null && billingResult.getDebugMessage() != null)
                        Log.d(TAG, "PurchasedItems: " + billingResult.getDebugMessage());

                    if (billingResult != null && purchases != null)
                        Log.d(TAG, "PurchasedItems: " + purchases.size());
                }
            }
        };

        mBillingClient.queryPurchasesAsync(queryPurchasesParams, purchasesResponseListener);
    }

    /**
     * Queries details for the given ids and forwards every result, error codes included, to the
     * caller's listener; a null listener just means the result is logged.
     */
    public void getSkuDetails(List<String> skuIdsList, String type, SkuDetailResponseListener skuDetailsResponseListener) {

        executeServiceRequest(() -> {
            // Query the SKU details async

            SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
            skuDetailsParams.setSkusList(skuIdsList).setType(type);

            SkuDetailsResponseListener skuDetailsResponseListenerInternal = new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {


                    Log.d(TAG, "getSkuDetails: " + billingResult.getResponseCode());

                    if (skuDetails != null)
                        Log.d(TAG, "getSkuDetails: list size " + skuDetails.size());

                    if (skuDetailsResponseListener != null)
                        skuDetailsResponseListener.onSkuDetailResponse(billingResult, skuDetails);

                }
            };

            mBillingClient.querySkuDetailsAsync(skuDetailsParams.build(), skuDetailsResponseListenerInternal);

        });

    }

    /**
     * Makes one query entry per id, all with the same type; ids "a" and "b" with type "inapp" give
     * two entries, and an empty list gives an empty list.
     */
    private ImmutableList<QueryProductDetailsParams.Product> buildPurchaseQueryParam(List<String> productIds, String productType) {

        ImmutableList.Builder<QueryProductDetailsParams.Product> builder = ImmutableList.builder();

        for (String productId : productIds) {
            builder.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        }

        return builder.build();
    }

    /**
     * Same flow as getSkuDetails through the product-details query; every response code is
     * forwarded, and a null listener is skipped.
     */
    public void getProductDetails(List<String> productIds, String productType, ProductDetailsResponseListener productDetailsResponseListener) {

        executeServiceRequest(() -> {
            // Query the product details async

            ImmutableList<QueryProductDetailsParams.Product> productList = buildPurchaseQueryParam(productIds, productType);

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            ProductDetailsResponseListener productDetailsResponseListenerInternal = new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {

                    // These logs reuse the getSkuDetails label even though they come from the
                    // product query.
                    Log.d(TAG, "getSkuDetails: " + billingResult.getResponseCode());

                    if (productDetailsList != null)
                        Log.d(TAG, "getSkuDetails: list size " + productDetailsList.size());

                    if (productDetailsResponseListener != null)
                        productDetailsResponseListener.onProductDetailsResponse(billingResult, productDetailsList);
                }
            };

            mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListenerInternal);

        });

    }


    /**
     * Opens the store purchase screen for a single product; the returned result is not read, and
     * the outcome arrives later through onPurchasesUpdated.
     */
    public void launchBillingFlow(Activity activity , ProductDetails productDetails) {

        // productDetails must not be null; toString is called before the request is queued.
        Log.d(TAG, "getSkuDetails: " + productDetails.toString());

        executeServiceRequest(() -> {
            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(productDetails)
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            mBillingClient.launchBillingFlow(activity, billingFlowParams);
        });
    }

    /**
     * Consumes a purchase through its token so it can be bought again, running now or after
     * reconnecting.
     */
    public void consumePurchase(Purchase purchase) {

        executeServiceRequest(() -> {
            // Consume the purchase async
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Only success reaches onProductConsumed; failures are dropped without a
                    // callback or log.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        LogUtil.debug("product consumed");
                        if (purchaseHelperListener != null)
                            purchaseHelperListener.onProductConsumed(billingResult, purchase);
                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        });

    }


    /**
     * Opens the store subscriptions page filtered to this app's package by building a view intent
     * for the URL with the package name appended.
     */
    public void gotoManageSubscription() {

        String package_name = context.getPackageName();
        Log.d(TAG, "gotoManageSubscription: " + package_name);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=" + package_name));
        context.startActivity(intent);
    }


    /**
     * Forwards every update, whatever its response code or list, to onPurchasesUpdated; the
     * receiver must handle error codes and a null list.
     */
    private PurchasesUpdatedListener getPurchaseUpdatedListener() {

        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {

            if (purchaseHelperListener != null) {
                purchaseHelperListener.onPurchasesUpdated(billingResult, purchases);
            }
        };


        return purchasesUpdatedListener;
    }

    /**
     * Runs at once when connected; otherwise one connection attempt is made and the request runs
     * only if that setup returns OK. A reconnect started here runs the request instead of the
     * onServiceConnected notice.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startConnection(runnable);
        }
    }


    /**
     * Callbacks for helper events; PurchaseBase gives empty versions of all five.
     */
    public interface PurchaseHelperListener {
        void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);

        void onPurchaseHistoryResponse(List<Purchase> purchases);

        void onProductAcknowledged(BillingResult billingResult, Purchase purchase);

        void onProductConsumed(BillingResult billingResult, Purchase purchase);

        void onServiceConnected(int responseCode);
    }

    /**
     * Carries the raw result and list from getSkuDetails, including error codes and a list that
     * may be null.
     */
    public interface SkuDetailResponseListener {

        void onSkuDetailResponse(BillingResult billingResult, List<SkuDetails> skuDetails);

    }

}
