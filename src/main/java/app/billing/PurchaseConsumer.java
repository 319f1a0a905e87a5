/*
 * Handles one product id of a purchase. It points the billing repository held by the controller at
 * that product's preference store, loads it, and inserts a record built from the purchase.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.function.Consumer;

import repository.BillingRepository;

public final class PurchaseConsumer implements Consumer {
    public final app.shared.ExamController presenter;
    public final Purchase purchase;

    public PurchaseConsumer(app.shared.ExamController presenter, Purchase p2) {
        this.presenter = presenter;
        this.purchase = p2;
    }

    @Override
    public final void accept(Object arg1) {
        String productId = (String) arg1;
        app.shared.ExamController controller = this.presenter;

        Log.d("ShoppingStatus", "productId: " + productId);
        BillingRepository repository = (BillingRepository) controller.primaryItem;
        // Each product has its own store; product id gold, for example, uses the key goldbilling.
        String key = productId + "billing";
        repository.preferences = new prefs.PreferenceStore((Context) repository.context, key);
        // The record is inserted only after the repository has been repointed and loaded.
        repository.load();
        Purchase p2 = this.purchase;
        String orderId = p2.c.optString("orderId");
        records.PurchaseRecord record = new records.PurchaseRecord(p2.b(), productId,
                TextUtils.isEmpty(orderId) ? null : orderId,
                p2.c());
        BillingRepository repository2 = (BillingRepository) controller.primaryItem;
        repository2.insert(record);
    }
}
