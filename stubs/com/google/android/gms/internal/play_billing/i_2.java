// Stand-in for Play Billing's shaded Guava RegularImmutableList (R8 name
// com.google.android.gms.internal.play_billing.i_2): f is the empty list.
package com.google.android.gms.internal.play_billing;

public final class i_2 {
    public static final e_2 f = new e_2(new Object[0]);

    private i_2() {
    }
}
