/*
 * Handles two query results for a BillingLifecycleObserver. A successful purchase list is posted
 * to errorLiveData, and then each purchase goes to TaskConsumer kind 2. Each product details item
 * goes to TaskConsumer kind 1. A non-zero result b stops both: purchases are only logged, and
 * product details are ignored.
 */
package app.billing;

import android.util.Log;

import com.welritor.app.domain.billing.BillingLifecycleObserver;

import java.util.ArrayList;
import java.util.List;

import p1.f_2;

public final class PurchaseQueryCallback {

    public final BillingLifecycleObserver observer;

    public PurchaseQueryCallback(BillingLifecycleObserver observer) {
        this.observer = observer;
    }

    // Callback for queryPurchasesAsync
    public final void onPurchasesResponse(
            f_2 billingResult,
            List purchases) {

        if (billingResult.b == 0) {
            if (!purchases.isEmpty()) {
                observer.errorLiveData.postValue(purchases);
                purchases.forEach(new TaskConsumer(2, observer));
            } else {
                // An empty success still posts a new empty list, so observers of errorLiveData are
                // told that there are no purchases.
                ArrayList purchaseList = new ArrayList<>();
                Log.d("BillingLifecycleObserver", "GGG size: " + purchaseList.size());
                observer.errorLiveData.postValue(purchaseList);
            }
        } else {
            Log.d("BillingLifecycleObserver", "queryPurchasesAsync failed code: " + billingResult.b);
            Log.d("BillingLifecycleObserver", "queryPurchasesAsync failed message: " + billingResult.c);
        }
    }

    // Callback for queryProductDetailsAsync
    public final void onProductDetailsResponse(
            f_2 billingResult,
            ArrayList productDetailsList) {

        if (billingResult.b == 0) {
            productDetailsList.forEach(new TaskConsumer(1, observer));
        }
    }
}
