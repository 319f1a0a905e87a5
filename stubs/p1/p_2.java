// Stand-in for Play Billing's table of BillingResults (R8 name p1.p_2) that the inlined
// launchBillingFlow reports, and its factory a(debugMessage, code). Codes are
// BillingClient.BillingResponseCode's.
package p1;

import playbilling.BillingResponse;
import playbilling.BillingResults;

public final class p_2 {
    public static final BillingResponse i = BillingResults.OK;
    public static final BillingResponse j = BillingResults.SERVICE_DISCONNECTED;
    public static final BillingResponse k = new BillingResponse(-3, "Timeout communicating with service.");
    public static final BillingResponse f = new BillingResponse(-2, "Client does not support extra params.");
    public static final BillingResponse l = new BillingResponse(-2, "Client does not support subscriptions.");
    public static final BillingResponse m = new BillingResponse(-2, "Client does not support multi-item purchases.");
    public static final BillingResponse n = new BillingResponse(-2, "Client does not support offer_id_token.");
    public static final BillingResponse o = new BillingResponse(-2, "Client does not support ProductDetails.");
    public static final BillingResponse q = new BillingResponse(5, "No PurchasesUpdatedListener is set.");

    private p_2() {
    }

    public static BillingResponse a(String debugMessage, int responseCode) {
        return new BillingResponse(responseCode, debugMessage);
    }
}
