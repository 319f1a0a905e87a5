// Stand-in for Play Billing's AcknowledgePurchaseParams.
package playbilling;

public final class AcknowledgeParams {
    public String purchaseToken;

    /** kind is the tag R8 gave the classes it merged into this one; nothing reads it. */
    public AcknowledgeParams(int kind) {
    }
}
