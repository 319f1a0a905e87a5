// Stand-in for Play Billing's broadcast manager, which registers the purchases-updated receiver
// (d_3, a p1.q_2). No Play Store sends purchase broadcasts here, so nothing is registered and
// destroy has nothing to unregister.
package playbilling;

public final class BroadcastManager {
    public final Object d_3;

    public BroadcastManager(Object receiver) {
        this.d_3 = receiver;
    }

    public void destroy() {
    }
}
