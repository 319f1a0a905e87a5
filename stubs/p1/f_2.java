// Stand-in for Play Billing's BillingResult under its R8 name p1.f_2: b is the response code, c the
// debug message. playbilling.BillingResponse is the same result under the names
// BillingLifecycleObserver reads; every result the stand-in makes is one.
package p1;

public class f_2 {
    public final int b;
    public final String c;

    public f_2(int b, String c) {
        this.b = b;
        this.c = c;
    }
}
