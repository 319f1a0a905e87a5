// Stand-in for the Play Billing classes R8 merged into androidx.appcompat.widget.b0_2, as the
// billing code uses them: kind 8 is BillingFlowParams.ProductDetailsParams.Builder (c_3 the
// ProductDetails, d_3 the offer token), kind 9 QueryProductDetailsParams.Product.Builder (c_3 the
// product id, d_3 the product type), and any other kind the BillingLogger, which here writes to
// the Android log instead of Play's transport.
package playbilling;

import android.util.Log;

import com.google.android.gms.internal.play_billing.b2_2;

public final class b0_2 {
    public final int kind;
    public Object c_3;
    public Object d_3;

    public b0_2(int kind, Object d_3) {
        this.kind = kind;
        this.d_3 = d_3;
    }

    /** Logs a failure. */
    public void n(b2_2 entry) {
        Log.w("BillingLogger", "failure: " + entry);
    }

    /** Logs a success. */
    public void o(b2_2 entry) {
        Log.v("BillingLogger", "success: " + entry);
    }
}
