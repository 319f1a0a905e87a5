/*
 * Brings the stored purchase status of one product in line with billing data. Mode 0 takes a list
 * of purchases and writes a not-purchased record, a record copied from the matching purchase, or a
 * free record for theme1. Any other mode takes one updated purchase and hands its product ids to
 * PurchaseInsertConsumer. Every write goes to the holder's repository, then holder.record is
 * reloaded with fetchLatest and its state is sent to the holder's store.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import records.PurchaseRecord;
import repository.BillingRepository;
import store.PurchaseStore;
import tracking.AnswerTracker;

public final class PurchaseStatusObserver implements Observer {

    /**
     * 0 selects the list handler and every other value selects the single-purchase handler, so the
     * observed LiveData must carry the matching type or the cast fails.
     */
    public final int mode;
    public final AnswerTracker holder;
    public final String productId;

    public PurchaseStatusObserver(AnswerTracker holder, String productId, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.productId = productId;
    }

    @Override
    public final void onChanged(Object param) {
        switch (this.mode) {
            case 0:
                purchasesAsync((List<com.android.billingclient.api.Purchase>) param);
                return;
            default:
                purchasesUpdated((com.android.billingclient.api.Purchase) param);
                break;
        }
    }

    private void purchasesAsync(List<Purchase> purchasesList) {
        if (purchasesList != null) {
            PurchaseStore store = (PurchaseStore) this.holder.target;
            List<String> purchasedProducts = new ArrayList<>();
            for (Purchase purchase : purchasesList) {
                // Only the first entry of each purchase's a() list is compared, so each purchase
                // counts for one id.
                String productId = (String) purchase.a().get(0);
                purchasedProducts.add(productId);
            }
            Log.d("UpdatePurchaseStatus", "purchasesAsync check purchased products: " + purchasedProducts.size());
            boolean isFreeTheme = this.productId.equals("theme1");
            // Example: "theme3" with no purchase listing it writes state 0 with empty strings,
            // whatever the current record holds; "theme1" never takes this branch.
            if (!purchasedProducts.contains(this.productId) && !isFreeTheme) {
                ((BillingRepository) this.holder.source).insert(new PurchaseRecord(0, this.productId, "", ""));
                this.holder.record = ((BillingRepository) this.holder.source).fetchLatest();
                Log.d("UpdatePurchaseStatus", "purchasesAsync DELETE: " + this.productId);
                ((PurchaseStore) this.holder.target).notifyChange(((PurchaseRecord) this.holder.record).state);
            } else {
                if (!isFreeTheme) {
                    for (Purchase purchase2 : purchasesList) {
                        String productId2 = (String) purchase2.a().get(0);
                        if (productId2.equals(this.productId)) {
                            // holder.record must already be set here. A matching purchase is
                            // copied only when the stored state is 0 or 2; any other state is left
                            // as it is.
                            int currentState = ((PurchaseRecord) this.holder.record).state;
                            if (currentState == 0 || currentState == 2) {
                                String orderId = purchase2.c.optString("orderId");
                                ((BillingRepository) this.holder.source).insert(new PurchaseRecord(
                                        purchase2.b(), this.productId, TextUtils.isEmpty(orderId) ? null : orderId,
                                        purchase2.c()));
                                this.holder.record = ((BillingRepository) this.holder.source).fetchLatest();
                                store.notifyChange(((PurchaseRecord) this.holder.record).state);
                                Log.d("UpdatePurchaseStatus", "purchasesAsync INSERT: " + this.productId);
                            }
                            // Only the first matching purchase is examined.
                            return;
                        }
                    }
                    return;
                }
                // theme1 needs no purchase: an empty list with stored state 0 writes state 1 with
                // "FREE" in both string fields.
                int currentState2 = ((PurchaseRecord) this.holder.record).state;
                if (currentState2 == 0 || currentState2 == 2) {
                    ((BillingRepository) this.holder.source).insert(new PurchaseRecord(1, this.productId, "FREE", "FREE"));
                    this.holder.record = ((BillingRepository) this.holder.source).fetchLatest();
                    store.notifyChange(((PurchaseRecord) this.holder.record).state);
                    Log.d("UpdatePurchaseStatus", "purchasesAsync INSERT: " + this.productId);
                }
            }
        } else {
            // A null list changes nothing; getClass() throws only if holder is null.
            this.holder.getClass();
        }
    }

    private void purchasesUpdated(Purchase purchase) {
        this.holder.getClass();
        // Each product id of the purchase is offered to the consumer, which writes only for ids
        // equal to productId.
        purchase.a().forEach(new PurchaseInsertConsumer(this.holder, this.productId, purchase));
    }
}
