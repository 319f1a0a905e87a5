/*
 * Connects an activity to Google Play Billing for one in-app product and reacts to lifecycle
 * events. onCreate builds the client and either binds to the Play Store billing service or reports
 * the failure at once through onBillingSetupFinished. A code-0 setup result runs queryPurchases
 * and queryProductDetails. Purchase updates pass each purchase to a TaskConsumer, and
 * handlePurchase acknowledges purchased items that are not yet acknowledged. onDestroy tears the
 * binding down and marks the client closed. Every method uses billingClient, which is only
 * assigned in onCreate, so onCreate must run first.
 */
package com.welritor.app.domain.billing;

import common.ViewUtils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.billing.ComponentFactory;
import app.billing.PurchaseAcknowledger;
import app.billing.PurchaseQueryCallback;
import app.billing.SingleLiveEvent;
import app.billing.TaskConsumer;

import app.immutable.SingletonImmutableList;
import app.immutable.SingletonIterator;
import com.google.android.gms.internal.play_billing.w_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.b2_2;
import com.google.android.gms.internal.play_billing.p_2;

import compat.QueryParamsBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

import p1.e_2;
import p1.h_2;

import playbilling.AcknowledgeParams;
import playbilling.BillingListener;
import playbilling.BillingResponse;
import playbilling.BillingResults;
import playbilling.BillingTask;
import playbilling.PlayBillingClient;
import playbilling.ProductEntry;
import playbilling.ProductQuery;
import playbilling.ServiceConnectionHandler;
import playbilling.b0_2;
import playbilling.j_2;

/**
 * Ties the billing client to a lifecycle: onCreate connects, onDestroy closes the connection, and
 * results come back through the listener methods.
 */
public class BillingLifecycleObserver implements DefaultLifecycleObserver, BillingListener {

    private static final String TAG = "BillingLifecycleObserver";

    /**
     * Activity used to build the client and to bind the service; onCreate rejects null.
     */
    public final FragmentActivity context;
    /**
     * Id of the single product requested in queryProductDetails; a null id makes that method
     * throw.
     */
    public final String productId;
    /**
     * Created in onCreate with this observer passed as its listener. onDestroy, the query methods
     * and handlePurchase all dereference it without a null check.
     */
    public PlayBillingClient billingClient;
    public h_2 productDetails;
    public MutableLiveData purchaseLiveData;
    public MutableLiveData errorLiveData;
    /**
     * Only this holder is initialised at construction; the other LiveData fields start out null.
     */
    public SingleLiveEvent serviceLiveData = new SingleLiveEvent();
    public e_2 billingFlowParams;
    public BillingLifecycleObserver(FragmentActivity context, String productId) {
        this.context = context;
        this.productId = productId;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);

        // The check comes after the super call, so a null activity stops setup before any client
        // exists.
        if (context == null)
            throw new IllegalArgumentException("Please provide a valid Context.");

        billingClient = new PlayBillingClient(context, this);

        if (!billingClient.isReady()) {
            // START CONNECTION: binds to the Play Store billing service
            Log.d(TAG, "onCreate: START CONNECTION...");
            PlayBillingClient client = billingClient;
            // When the client is already connected, an event is logged and OK is reported at once,
            // so the two queries run.
            if (client.isReady()) {
                p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                client.logger.o(ViewUtils.createEventLog(6));
                onBillingSetupFinished(BillingResults.OK);
            } else {
                // Reason code kept for the error log. It stays 1 only when the first resolved
                // service has no ServiceInfo.
                int reason = 1;
                b0_2 logger;
                BillingResponse result;
                b2_2 errorLog;
                // State 1 means a connection attempt is in flight, so a second call reports
                // CONNECTING instead of binding twice.
                if (client.state == 1) {
                    p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                    logger = client.logger;
                    result = BillingResults.CONNECTING;
                    errorLog = ViewUtils.createErrorLog(37, 6, result);
                } else if (client.state != 3) {
                    client.state = 1;
                    p_2.d("BillingClient", "Starting in-app billing setup.");
                    // The connection handler is given this observer; onDestroy later clears that
                    // reference under the handler's lock.
                    client.serviceConnection = new ServiceConnectionHandler(client, this);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Looks for the billing bind action only inside the Play Store package; only
                    // the first match is used below.
                    List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = serviceInfo.name;
                            // The match must belong to the Play Store package and carry a class
                            // name; otherwise reason 40 is logged.
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName component = new ComponentName(packageName, name);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                                // Flag 1 is Context.BIND_AUTO_CREATE. A true result returns at
                                // once without calling onBillingSetupFinished, so this method
                                // reports no setup result on that path.
                                if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                                    p_2.d("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                p_2.e("BillingClient", "Connection to Billing service is blocked.");
                                reason = 39;
                            } else {
                                p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                reason = 40;
                            }
                        }
                    } else {
                        reason = 41;
                    }
                    // Every failed bind resets the state to 0 and reports UNAVAILABLE. For
                    // example, an empty service list gives reason 41, a package mismatch gives 40
                    // and a refused bind gives 39.
                    client.state = 0;
                    p_2.d("BillingClient", "Billing service unavailable on device.");
                    logger = client.logger;
                    result = BillingResults.UNAVAILABLE;
                    errorLog = ViewUtils.createErrorLog(reason, 6, result);
                } else {
                    // State 3 is the closed value that onDestroy sets, and a client in that state
                    // is never rebound.
                    p_2.e("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    logger = client.logger;
                    result = BillingResults.SERVICE_DISCONNECTED;
                    errorLog = ViewUtils.createErrorLog(38, 6, result);
                }
                // All three non-binding branches log their error and report the result
                // synchronously. onBillingSetupFinished ignores any non-zero code, so no query
                // runs.
                logger.n(errorLog);
                onBillingSetupFinished(result);
            }
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);

        // Teardown runs only when isReady is true; otherwise nothing is released and the state is
        // left as it was.
        if (billingClient.isReady()) {
            Log.d(TAG, "BillingClient solo se puede usar una vez -- cerrando la conexión");
            // end the connection and release the service binding
            PlayBillingClient client = billingClient;
            client.logger.o(ViewUtils.createEventLog(12));
            try {
                // Each resource is released only if present, so a partly set-up client can still
                // be closed.
                if (client.broadcastManager != null) {
                    client.broadcastManager.destroy();
                }
                if (client.serviceConnection != null) {
                    ServiceConnectionHandler connection = client.serviceConnection;
                    // Under the handler's lock the observer reference is dropped and the handler
                    // is marked disconnected before any unbinding.
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.disconnected = true;
                    }
                }
                // Unbinding happens only when a service is bound, and the connection reference is
                // cleared afterwards.
                if (client.serviceConnection != null && client.service != null) {
                    p_2.d("BillingClient", "Unbinding from service.");
                    client.context.unbindService(client.serviceConnection);
                    client.serviceConnection = null;
                }
                client.service = null;
                ExecutorService executor = client.executor;
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones; the field is
                    // then nulled.
                    executor.shutdownNow();
                    client.executor = null;
                }
            } catch (Exception e) {
                // An exception in any step is logged and skips the remaining release steps.
                p_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // The finally block marks the client closed even if a step threw, which onCreate's
                // state-3 branch treats as unusable.
                client.state = 3;
            }
        }
    }

    /**
     * Called directly from onCreate when no bind is attempted or binding fails. Only code 0 starts
     * the two queries; any other result ends here.
     */
    public final void onBillingSetupFinished(BillingResponse billingResult) {
        int responseCode = billingResult.responseCode;
        if (responseCode == 0) {
            Log.d(TAG, "onBillingSetupFinished: CONNECTION OK");
            queryPurchases();
            queryProductDetails();
        }
    }


    public final void onPurchasesUpdated(BillingResponse billingResult, List purchases) {
        int responseCode = billingResult.responseCode;
        // Both a zero code and a non-null list are required. For example, code 0 with a null list
        // takes the error branch, matches no case below and logs nothing.
        if (responseCode == 0 && purchases != null) {
            Log.d(TAG, "onPurchasesUpdated: OK");
            // Each purchase is handed to a TaskConsumer built with 0 and this observer.
            purchases.forEach(new TaskConsumer(0, this));
        } else {
            // The first non-success code creates the shared instance; each error is logged by its
            // own code.
            if (ComponentFactory.instance == null) {
                synchronized (ComponentFactory.class) {
                    if (ComponentFactory.instance == null) {
                        ComponentFactory.instance = new ComponentFactory(responseCode);
                    }
                }
            }
            final ComponentFactory instance = ComponentFactory.instance;
            // Codes without a case, such as 2, 3 or 4, leave the switch without any log.
            switch (responseCode){

                case -1:
                    Log.d(TAG, "onPurchasesUpdated: SERVICE_DISCONNECTED");
                    break;

                case 6:
                    Log.d(TAG, "onPurchasesUpdated: ERROR");
                    break;

                case 1:
                    Log.i(TAG, "onPurchasesUpdated: El usuario canceló la compra");
                    break;

                case 8:
                    Log.d(TAG, "onPurchasesUpdated: El usuario de ARTÍCULO NO ES PROPIETARIO");
                    break;

                case 5:
                    Log.e(TAG, "onPurchasesUpdated: El error del desarrollador significa que Google Play no reconoce la configuración. Si recién está comenzando, asegúrese de haber configurado la aplicación correctamente en Google Play Console. El ID de producto SKU debe coincidir y el APK que está utilizando debe estar firmado con claves de versión.");
                    break;

                case 7:
                    Log.i(TAG, "onPurchasesUpdated: El usuario ya posee este artículo.");
                    break;
            }
        }
    }

    /**
     * Requests purchases of type inapp and delivers the answer to a PurchaseQueryCallback bound to
     * this observer.
     */
    public final void queryPurchases() {
        PlayBillingClient client = billingClient;
        PurchaseQueryCallback callback = new PurchaseQueryCallback(this);
        boolean ready = client.isReady();
        // Reason 2 is logged when the client is not ready, and reason 50 for an empty product
        // type.
        int reason = 2;
        b0_2 logger;
        BillingResponse result;
        if (!ready) {
            logger = client.logger;
            result = BillingResults.SERVICE_DISCONNECTED;
        } else {
            if (!TextUtils.isEmpty("inapp")) {
                // A null return means the task was not scheduled. The client's timeout result is
                // then logged with reason 25 and sent to the callback with the same list constant
                // the other failure paths use.
                if (client.executeAsync(new BillingTask(client, "inapp", callback, 2), 30000L,
                        new j_2(client, callback, 7), client.uiHandler()) == null) {
                    BillingResponse timeoutResult = client.timeoutResult();
                    client.logger.n(ViewUtils.createErrorLog(25, 9, timeoutResult));
                    com.google.android.gms.internal.play_billing.c_2 listMarker = com.google.android.gms.internal.play_billing.e_2.c;
                    callback.onPurchasesResponse(timeoutResult, com.google.android.gms.internal.play_billing.i_2.f);
                }
                // Once the task is scheduled, nothing more is done here.
                return;
            }
            p_2.e("BillingClient", "Please provide a valid product type.");
            logger = client.logger;
            result = BillingResults.INVALID_PRODUCT_TYPE;
            reason = 50;
        }
        // The not-ready and invalid-type paths log their reason and answer the callback
        // synchronously.
        logger.n(ViewUtils.createErrorLog(reason, 9, result));
        com.google.android.gms.internal.play_billing.c_2 listMarker = com.google.android.gms.internal.play_billing.e_2.c;
        callback.onPurchasesResponse(result, com.google.android.gms.internal.play_billing.i_2.f);
    }
    public final void handlePurchase (Purchase purchase, boolean isPurchasesUpdated) {
        // Switches on the value the logs label as purchase state: 1 purchased, 2 pending, 0
        // unspecified. Any other value does nothing, and only state 1 can send an acknowledgement.
        switch (purchase.b()) {
            case 1 : {
                Log.d(TAG, "handlePurchase State PURCHASED: " + purchase.a());
                Log.d(TAG, "handlePurchase isPurchasesUpdated: " + isPurchasesUpdated);

                // A missing acknowledged key counts as acknowledged because the default is true,
                // so only an explicit false sends a request.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    String token = purchase.c();
                    // A null token throws before any request; an empty token is caught below and
                    // logged with reason 26.
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeParams params = new AcknowledgeParams(1);
                    params.purchaseToken = token;
                    PlayBillingClient client = billingClient;
                    PurchaseAcknowledger listener = new PurchaseAcknowledger(this, isPurchasesUpdated, purchase);
                    int reason = 2;
                    b0_2 logger;
                    BillingResponse result;
                    // The failure paths log reason 2, 26 or 27 and then fall through to
                    // onAcknowledged; only a scheduled task returns early.
                    if (!client.isReady()) {
                        logger = client.logger;
                        result = BillingResults.SERVICE_DISCONNECTED;
                        logger.n(ViewUtils.createErrorLog(reason, 3, result));
                    } else if (TextUtils.isEmpty(params.purchaseToken)) {
                        p_2.e("BillingClient", "Please provide a valid purchase token.");
                        logger = client.logger;
                        result = BillingResults.INVALID_TOKEN;
                        reason = 26;
                        logger.n(ViewUtils.createErrorLog(reason, 3, result));
                    } else if (client.supportsAcknowledge) {
                        if (client.executeAsync(new BillingTask(client, params, listener, 1), 30000L,
                                new j_2(client, listener, 5), client.uiHandler()) != null) {
                            return;
                        }
                        // An unscheduled task logs the timeout result with reason 25 and still
                        // reaches onAcknowledged.
                        BillingResponse timeoutResult = client.timeoutResult();
                        client.logger.n(ViewUtils.createErrorLog(25, 3, timeoutResult));
                    } else {
                        logger = client.logger;
                        result = BillingResults.ACKNOWLEDGE_UNSUPPORTED;
                        reason = 27;
                        logger.n(ViewUtils.createErrorLog(reason, 3, result));
                    }
                    // Reached on every path that did not schedule the request. The listener keeps
                    // the purchase and the isPurchasesUpdated flag it was built with.
                    listener.onAcknowledged();
                }
            } break;
            case 2: {
                Log.d(TAG, "handlePurchase PurchaseState.PENDING: En espera... " + 2 );
            } break;
            case 0: {
                Log.d(TAG, "handlePurchase PurchaseState.UNSPECIFIED_STATE: " + 0);
            } break;
        }
    }
    /**
     * Builds a one-product query for productId as an inapp product and sends it to the client.
     * Every path that does not schedule the request answers the PurchaseQueryCallback with an
     * empty list.
     */
    public final void queryProductDetails() {
        QueryParamsBuilder paramsBuilder = new QueryParamsBuilder((h_2) null);
        b0_2 productBuilder = new b0_2(9, null);
        // The id is stored on the builder and checked afterwards, so a null productId throws
        // IllegalArgumentException before any query.
        String id = (String) (productBuilder.c_3 = productId);
        productBuilder.d_3 = "inapp";
        if (id == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        ProductEntry product = new ProductEntry(productBuilder);
        SingletonImmutableList products = new SingletonImmutableList(product);
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // all requested products must share one product type
        HashSet types = new HashSet<>();
        w_2 items = products.newIterator();
        while (true) {
            SingletonIterator iterator = (SingletonIterator) items;
            if (iterator.consumed) {
                break;
            }
            ProductEntry entry = (ProductEntry) iterator.next();
            // play_pass_subs entries are skipped, so they never count as a separate type.
            if (!"play_pass_subs".equals(entry.productType)) {
                types.add(entry.productType);
            }
        }
        // With the one inapp entry built here, types is {inapp} with size 1, so this check passes.
        if (types.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.productList = com.google.android.gms.internal.play_billing.e_2.k(products);
        ProductQuery query = new ProductQuery(paramsBuilder);

        PlayBillingClient client = billingClient;
        PurchaseQueryCallback callback = new PurchaseQueryCallback(this);
        BillingResponse result;
        ArrayList list;
        // A client that is not ready logs reason 2, missing product-details support logs reason
        // 20, and an unscheduled task logs the timeout result with reason 25. Each of these sets
        // an empty list.
        if (!client.isReady()) {
            b0_2 logger = client.logger;
            result = BillingResults.SERVICE_DISCONNECTED;
            logger.n(ViewUtils.createErrorLog(2, 7, result));
            list = new ArrayList<>();
        } else if (!client.supportsProductDetails) {
            p_2.e("BillingClient", "Querying product details is not supported.");
            b0_2 logger = client.logger;
            result = BillingResults.PRODUCT_DETAILS_UNSUPPORTED;
            logger.n(ViewUtils.createErrorLog(20, 7, result));
            list = new ArrayList<>();
        } else {
            if (client.executeAsync(new BillingTask(client, query, callback, 3), 30000L,
                    new j_2(client, callback, 8), client.uiHandler()) != null) {
                // A scheduled task returns here without touching the callback.
                return;
            }
            result = client.timeoutResult();
            client.logger.n(ViewUtils.createErrorLog(25, 7, result));
            list = new ArrayList<>();
        }
        // Single exit for the three failure paths, so the callback sees the result code with no
        // product details.
        callback.onProductDetailsResponse(result, list);
    }

    /**
     * Runs the same two queries as a successful setup, and relies on onCreate having created
     * billingClient.
     */
    @Override
    public final void refreshBillingState() {
        queryPurchases();
        queryProductDetails();
    }
}
