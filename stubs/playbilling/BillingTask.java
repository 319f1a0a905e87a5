// Stand-in for Play Billing's calls to the Play Store billing service, answered as a device with
// no purchase but those a test recorded: kind 1 acknowledges a purchase (AcknowledgeParams),
// kind 2 queries the purchases of a product type, kind 3 queries ProductDetails (ProductQuery),
// which carry only the asked product's id and type. Each answers its listener.
package playbilling;

import app.billing.PurchaseAcknowledger;
import app.billing.PurchaseQueryCallback;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import p1.h_2;

public final class BillingTask implements Callable {
    public final PlayBillingClient client;
    public final Object request;
    public final Object listener;
    public final int kind;

    public BillingTask(PlayBillingClient client, Object request, Object listener, int kind) {
        this.client = client;
        this.request = request;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 1: {
                String token = ((AcknowledgeParams) request).purchaseToken;
                synchronized (PlayBillingClient.purchases) {
                    for (Purchase purchase : PlayBillingClient.purchases) {
                        if (token.equals(purchase.c())) {
                            purchase.c.put("acknowledged", true);
                        }
                    }
                }
                ((PurchaseAcknowledger) listener).onAcknowledged();
                break;
            }
            case 2: {
                ArrayList<Purchase> found = new ArrayList<>();
                synchronized (PlayBillingClient.purchases) {
                    // Every recorded purchase, whatever product type was asked; Play Billing
                    // filters by type.
                    found.addAll(PlayBillingClient.purchases);
                }
                ((PurchaseQueryCallback) listener).onPurchasesResponse(BillingResults.OK, found);
                break;
            }
            default: {
                ArrayList<h_2> details = new ArrayList<>();
                for (Object entry : ((ProductQuery) request).productList) {
                    ProductEntry product = (ProductEntry) entry;
                    // Details for any id; Play Billing omits unknown products.
                    details.add(new h_2(product.productId, product.productType));
                }
                ((PurchaseQueryCallback) listener).onProductDetailsResponse(BillingResults.OK, details);
                break;
            }
        }
        return null;
    }
}
