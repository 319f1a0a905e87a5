// Stand-in for the class of the static field that Play Billing's shaded ImmutableList (e_2) holds
// as c; the inlined ImmutableList.of() reads it before it answers the empty list (i_2.f), and
// nothing else uses it.
package com.google.android.gms.internal.play_billing;

public final class c_2 {
    c_2() {
    }
}
