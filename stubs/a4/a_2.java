// Stand-in for Play Billing's helper that builds a failure log entry (R8 name a4.a_2.N0).
package a4;

import p1.f_2;
import com.google.android.gms.internal.play_billing.b2_2;

public final class a_2 {
    private a_2() {
    }

    public static b2_2 N0(int reason, int operation, f_2 result) {
        return new b2_2(reason, operation, result.b);
    }
}
