// Stand-in for Play Billing's purchases-updated receiver (R8 name p1.q_2): a is the listener it
// hands purchase updates to.
package p1;

import playbilling.BillingListener;

public final class q_2 {
    public final BillingListener a;

    public q_2(BillingListener a) {
        this.a = a;
    }
}
