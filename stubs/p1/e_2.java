// Stand-in for Play Billing's BillingFlowParams (R8 name p1.e_2): a whether the products carry a
// package name, b the obfuscated account id, c the obfuscated profile id, d the subscription
// update, e the ProductDetailsParams, f the SkuDetails (none), g whether the offer is personalized.
package p1;

import java.util.ArrayList;

import playbilling.SubscriptionUpdateParams;

public final class e_2 {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public com.google.android.gms.internal.play_billing.e_2 e;
    public ArrayList f;
    public boolean g;
}
