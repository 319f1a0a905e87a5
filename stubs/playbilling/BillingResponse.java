// Stand-in for Play Billing's BillingResult as BillingLifecycleObserver reads it (responseCode);
// the same result as p1.f_2, whose b it repeats.
package playbilling;

import p1.f_2;

public class BillingResponse extends f_2 {
    public final int responseCode;

    public BillingResponse(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
        this.responseCode = responseCode;
    }
}
