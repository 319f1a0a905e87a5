// Stand-in for Play Billing's PurchasesUpdatedListener and BillingClientStateListener as one
// interface (refreshBillingState is onBillingServiceDisconnected).
package playbilling;

import java.util.List;

public interface BillingListener {
    void onBillingSetupFinished(BillingResponse billingResult);

    void onPurchasesUpdated(BillingResponse billingResult, List purchases);

    void refreshBillingState();
}
