/*
 * Holds an observer, a flag and a purchase for onAcknowledged, which posts the purchase to the
 * observer's serviceLiveData only when the flag is true and then always logs the purchase's
 * acknowledged value.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

public final class PurchaseAcknowledger {

    public final BillingLifecycleObserver observer; // hold outer reference
    public final boolean acknowledge;
    public final Purchase purchase;

    public PurchaseAcknowledger(BillingLifecycleObserver observer, boolean acknowledge, Purchase purchase) {
        this.observer = observer;
        this.acknowledge = acknowledge;
        this.purchase = purchase;
    }

    public final void onAcknowledged() {
        if (acknowledge)
            observer.serviceLiveData.postValue(purchase);

        // optBoolean falls back to true, so a purchase JSON that has no acknowledged key logs
        // true.
        Log.d("BillingLifecycleObserver", "handlePurchase isAcknowledged: " + purchase.c.optBoolean("acknowledged", true));

    }
}
