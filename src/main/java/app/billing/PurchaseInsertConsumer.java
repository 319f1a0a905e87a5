/*
 * Takes product ids one at a time, as PurchaseStatusObserver.purchasesUpdated feeds them, and acts
 * only on the id equal to the product it was built for. On a match it writes a PurchaseRecord
 * built from the purchase to the holder's repository, reloads holder.record with fetchLatest and
 * pushes that record's state to the holder's store, in that order.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.function.Consumer;

import records.PurchaseRecord;
import repository.BillingRepository;
import store.PurchaseStore;
import tracking.AnswerTracker;

public final class PurchaseInsertConsumer implements Consumer {

    public final AnswerTracker holder;
    public final String productId;
    public final Purchase purchase;

    public PurchaseInsertConsumer(AnswerTracker holder, String productId, Purchase purchase) {
        this.holder = holder;
        this.productId = productId;
        this.purchase = purchase;
    }

    @Override
    public final void accept(Object obj) {
        // A non-String argument throws ClassCastException.
        String productId = (String) obj;
        AnswerTracker holder = this.holder;
        holder.getClass();
        if (productId.equals(this.productId)) {
            Log.d("UpdatePurchaseStatus", "purchasesUpdated INSERT productId: " + productId);
            BillingRepository source = (BillingRepository) holder.source;
            int purchaseState = this.purchase.b();
            String orderId = this.purchase.c.optString("orderId");
            // An empty orderId is stored as null rather than as an empty string.
            String orderId2 = TextUtils.isEmpty(orderId) ? null : orderId;
            source.insert(new PurchaseRecord(purchaseState, this.productId, orderId2, this.purchase.c()));
            // The store is notified with the state of whatever fetchLatest returns, not of the
            // record just built.
            holder.record = ((BillingRepository) holder.source).fetchLatest();
            ((PurchaseStore) holder.target).notifyChange(((PurchaseRecord) holder.record).state);
        }
    }
}
