// Stand-in for Play Billing's BillingClientImpl (also p1.b_2, whose members it fills). The code that
// connects, queries and acknowledges is inlined in BillingLifecycleObserver; this keeps the
// client's state and runs the service calls, answering as a device with no purchases: a purchase
// exists only when a test records one (recordPurchase), and the Play Store never sells one here.
package playbilling;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import p1.b_2;
import p1.f_2;
import p1.q_2;

public final class PlayBillingClient extends b_2 {
    /** Purchases the store reports for this device. */
    static final List<Purchase> purchases = new ArrayList<>();

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    public final b0_2 logger;
    public ServiceConnectionHandler serviceConnection;
    public final Context context;
    public final String libraryVersion = "6.0.1";
    public final BroadcastManager broadcastManager;
    public IBinder service;
    public ExecutorService executor;
    public boolean supportsAcknowledge;
    public boolean supportsProductDetails;

    public PlayBillingClient(Context context, BillingListener listener) {
        this.context = e = context.getApplicationContext();
        logger = f = new b0_2(0, null);
        broadcastManager = d = new BroadcastManager(new q_2(listener));
        b = libraryVersion;
        c = new Handler(Looper.getMainLooper());
        l = true;
    }

    /** Records a purchase that the next purchase query reports; only tests call this. */
    public static Purchase recordPurchase(String productId, int purchaseState, boolean acknowledged) {
        Purchase purchase = new Purchase(productId, purchaseState, acknowledged);
        synchronized (purchases) {
            purchases.add(purchase);
        }
        return purchase;
    }

    public boolean isReady() {
        return state == 2 && service != null;
    }

    @Override
    public boolean a() {
        return isReady();
    }

    /** The service answers at once on the calling thread, so the timeout never fires. */
    public Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask future = new FutureTask(task);
        // Runs on the caller, not the library's background executor; a task's exception surfaces
        // only from get().
        future.run();
        return future;
    }

    @Override
    public Future f(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return executeAsync(task, timeoutMillis, onTimeout, handler);
    }

    @Override
    public void c(f_2 result) {
        ((q_2) d.d_3).a.onPurchasesUpdated((BillingResponse) result, null);
    }

    public Handler uiHandler() {
        return c;
    }

    /** What a call that could not be scheduled reports. */
    public BillingResponse timeoutResult() {
        return state == 0 || state == 3 ? BillingResults.SERVICE_DISCONNECTED : p1.p_2.k;
    }
}
