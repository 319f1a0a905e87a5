// Stand-in for Play Billing's call to the Play Store for a plain buy intent (R8 name p1.m_2); it
// answers as p1.l_2 does.
package p1;

public final class m_2 extends l_2 {
    public m_2(b_2 client, String productId, String productType, int kind) {
    }
}
