// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (R8 name
// androidx.activity.result.i_2): d the old purchase token, b and c the replacement modes, e the
// original external transaction id.
package playbilling;

public final class SubscriptionUpdateParams {
    public String d;
    public int b;
    public int c;
    public String e;
}
