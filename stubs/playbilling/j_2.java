// Stand-in for Play Billing's timeout of a service call (R8 name androidx.appcompat.widget.j_2):
// it answers the call's listener with the client's timeout result. kind 5 is an acknowledgement,
// 7 a purchase query, 8 a ProductDetails query.
package playbilling;

import app.billing.PurchaseAcknowledger;
import app.billing.PurchaseQueryCallback;

import java.util.ArrayList;

public final class j_2 implements Runnable {
    public final PlayBillingClient client;
    public final Object listener;
    public final int kind;

    public j_2(PlayBillingClient client, Object listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((PurchaseAcknowledger) listener).onAcknowledged();
        } else if (kind == 7) {
            ((PurchaseQueryCallback) listener).onPurchasesResponse(client.timeoutResult(),
                    com.google.android.gms.internal.play_billing.i_2.f);
        } else {
            ((PurchaseQueryCallback) listener).onProductDetailsResponse(client.timeoutResult(), new ArrayList());
        }
    }
}
