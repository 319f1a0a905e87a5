// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (R8 name p1.d_2): a the
// ProductDetails, b the offer token, taken from its Builder (a b0_2 of kind 8).
package p1;

import playbilling.b0_2;

public final class d_2 {
    public final h_2 a;
    public final String b;

    public d_2(b0_2 builder) {
        this.a = (h_2) builder.c_3;
        this.b = (String) builder.d_3;
    }
}
