/*
 * An activity base that runs the billing helper for the activity's lifetime: it builds the helper
 * in onCreate, with the activity as both context and listener, and ends its connection in
 * onDestroy. Every billing callback is an empty default for subclasses to override.
 */
package module.billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import module.activity.ActivityBase;

public abstract class PurchaseBase extends ActivityBase implements PurchaseHelper.PurchaseHelperListener {

    protected PurchaseHelper purchaseHelper;


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Built after super.onCreate, so a subclass that calls super first can use the helper at
        // once; setup starts here and success arrives through onServiceConnected.
        purchaseHelper = new PurchaseHelper(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The check covers a destroy that comes before onCreate assigned the helper.
        if (purchaseHelper != null)
            purchaseHelper.endConnection();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // To be implemented in a subclass.
    }

    @Override
    public void onPurchaseHistoryResponse(List<Purchase> purchases) {

    }

    @Override
    public void onProductAcknowledged(BillingResult billingResult, Purchase purchase) {

    }

    @Override
    public void onProductConsumed(BillingResult billingResult, Purchase purchase) {

    }

    @Override
    public void onServiceConnected(int responseCode) {

    }


}
