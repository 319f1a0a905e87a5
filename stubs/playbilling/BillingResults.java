// Stand-in for Play Billing's table of BillingResults under the names BillingLifecycleObserver
// reads. Codes are BillingClient.BillingResponseCode's.
package playbilling;

public final class BillingResults {
    public static final BillingResponse OK = new BillingResponse(0, "");
    public static final BillingResponse SERVICE_DISCONNECTED = new BillingResponse(-1, "Service connection is disconnected.");
    public static final BillingResponse CONNECTING = new BillingResponse(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResponse UNAVAILABLE = new BillingResponse(3, "Billing service unavailable on device.");
    public static final BillingResponse INVALID_PRODUCT_TYPE = new BillingResponse(5, "Invalid product type.");
    public static final BillingResponse INVALID_TOKEN = new BillingResponse(5, "Invalid purchase token.");
    public static final BillingResponse ACKNOWLEDGE_UNSUPPORTED = new BillingResponse(-2, "Client does not support acknowledging purchases.");
    public static final BillingResponse PRODUCT_DETAILS_UNSUPPORTED = new BillingResponse(-2, "Client does not support ProductDetails.");

    private BillingResults() {
    }
}
