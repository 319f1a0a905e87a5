// Stand-in for Play Billing's BillingClientImpl under its R8 name p1.b_2, with the members the
// launchBillingFlow inlined in BillingFlowClickListener reads. playbilling.PlayBillingClient is
// the client itself (the same one under the names BillingLifecycleObserver reads).
package p1;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import playbilling.BroadcastManager;
import playbilling.b0_2;

public abstract class b_2 {
    /** Library version. */
    public String b;
    /** Handler of the main thread. */
    public Handler c;
    /** Hands purchase updates to the listener (d.d_3 is its q_2). */
    public BroadcastManager d;
    /** Application context. */
    public Context e;
    /** Logger. */
    public b0_2 f;
    /** What the connected service supports: subscriptions (i), extra buy params (k), offer tokens
     * (m), package names (n), several items (o), ProductDetails (p); and the client's own
     * settings: pending purchases (l), alternative billing (s). */
    public boolean i, k, l, m, n, o, p, s;

    /** isReady(). */
    public abstract boolean a();

    /** Runs task on the client's executor. */
    public abstract Future f(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler);

    /** Reports a purchase-flow result to the purchases-updated listener. */
    public abstract void c(f_2 result);
}
