package app.billing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.function.Consumer;

/**
 * Records a purchase for each product id it receives, using the purchase given at construction.
 */
public final class PurchaseConsumer implements Consumer {
    public final controllers.ExamController presenter;
    public final Purchase purchase;

    public PurchaseConsumer(controllers.ExamController presenter, Purchase p2) {
        this.presenter = presenter;
        this.purchase = p2;
    }

    @Override
    public final void accept(Object arg1) {
        String productId = (String) arg1;
        controllers.ExamController controller = this.presenter;

        Log.d("ShoppingStatus", "productId: " + productId);
        billing.BillingRepository repository = (billing.BillingRepository) controller.delegate;
        // Each product has its own preferences file, named by its id followed by "billing".
        String key = productId + "billing";
        repository.client = new prefs.PrefsStore((Context) repository.context, key);
        repository.connect();
        Purchase p2 = this.purchase;
        String orderId = p2.c.optString("orderId");
        // An empty order id is stored as null.
        records.PurchaseRecord record = new records.PurchaseRecord(p2.b(), productId,
                TextUtils.isEmpty(orderId) ? null : orderId,
                p2.c());
        billing.BillingRepository repository2 = (billing.BillingRepository) controller.delegate;
        repository2.recordPurchase(record);
    }
}
