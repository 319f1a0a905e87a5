// Stand-in for Play Billing's connection to the Play Store billing service: once the service is
// bound the client is connected, supports the calls the app makes, and setup reports OK.
package playbilling;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionHandler implements ServiceConnection {
    public final Object lock = new Object();
    public final PlayBillingClient client;
    public BillingListener listener;
    public boolean disconnected;

    public ServiceConnectionHandler(PlayBillingClient client, BillingListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        BillingListener target;
        synchronized (lock) {
            if (disconnected || listener == null) {
                return;
            }
            target = listener;
        }
        client.service = binder;
        client.state = 2;
        client.supportsAcknowledge = true;
        client.supportsProductDetails = true;
        // Every feature reported supported, whatever the bound service offers.
        client.i = client.k = client.m = client.n = client.o = client.p = true;
        target.onBillingSetupFinished(BillingResults.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.state = 0;
        BillingListener target;
        synchronized (lock) {
            target = listener;
        }
        if (target != null) {
            target.refreshBillingState();
        }
    }
}
