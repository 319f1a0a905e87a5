/*
 * Starts a purchase when a buy view is clicked. In mode 0 it reads the flow params, client and
 * activity held by the BillingLifecycleObserver, checks the client's state and feature flags,
 * builds a Bundle of purchase extras, and submits a request task that it waits on for up to five
 * seconds. On a zero response it starts ProxyBillingActivity with the returned BUY_INTENT. Each
 * refusal or error picks a p_2 result, records an event built by a4.a_2.N0 through client.f, and,
 * except where client.d or its q_2 field is null, also passes the result to client.c. The labeled
 * blocks route control: leaving l2 runs the shared recording step, while leaving l1 skips it
 * because the branch has already finished its own reporting.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import binding.BuyViews;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.b2_2;
import com.welritor.app.domain.billing.BillingLifecycleObserver;
import com.welritor.permisodearmasdemo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import p1.b_2;
import p1.d_2;
import p1.e_2;
import p1.f_2;
import p1.h_2;
import p1.l_2;
import p1.m_2;
import p1.p_2;
import p1.q_2;

import playbilling.b0_2;

public final class BillingFlowClickListener implements View.OnClickListener {
    /**
     * Source of the observer, cast from host.b, and of the toast's Context, cast from host.a.
     */
    public final BuyViews host;
    /**
     * Picks the behaviour: 0 launches the purchase flow, and every other value only shows the
     * pending toast.
     */
    public final int mode;

    public BillingFlowClickListener(BuyViews host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 : {
                BillingLifecycleObserver observer = (BillingLifecycleObserver) host.b;
                e_2 flowParams = observer.billingFlowParams;
                // billingFlowParams is filled by TaskConsumer kind 1 when product details arrive.
                // Until it is non-null, a click does nothing, not even show a toast.
                if (flowParams != null) {
                    b_2 client = observer.billingClient;
                    Activity activity = observer.context;
                    f_2 result;
                    b0_2 errors;
                    int resultCode;
                    b2_2 event;
                    // l1 ends just before the success log check. Every branch that has already
                    // done its own reporting breaks straight out of it.
                    l1: {
                        // Nothing else runs unless client.d and the a field of the q_2 held in its
                        // d_3 are both non-null. Otherwise the else branch records event code 12
                        // with p_2.q.
                        if (client.d != null && ((q_2) client.d.d_3).a != null) {
                            // l2 gathers the simple refusals. Leaving it, whether by break or by
                            // reaching its end, runs the shared errors.n(event) and
                            // client.c(result) below.
                            l2: {
                                // A false client.a() refuses with p_2.j and event code 2 before
                                // any parameter is examined.
                                if (!client.a()) {
                                    errors = client.f;
                                    result = p_2.j;
                                    event = a4.a_2.N0(2, 2, result);
                                } else {
                                    // For params built by TaskConsumer kind 1, f is an empty list
                                    // and e holds exactly one entry. That is why the
                                    // product-details branch further down is the one those params
                                    // take.
                                    ArrayList productParamsList = new ArrayList(flowParams.f);
                                    final com.google.android.gms.internal.play_billing.e_2 productDetailsParamsList = flowParams.e;
                                    Iterator it = productParamsList.iterator();
                                    Iterator it1 = productDetailsParamsList.iterator();
                                    // Only the first product details entry supplies productId and
                                    // productType for the request task. Later entries are sent as
                                    // additionalSkus in the product-details branch.
                                    final d_2 detailsParams = (d_2) (it1.hasNext() ? it1.next() : null);
                                    final String productId = detailsParams.a.c;
                                    final String productType = detailsParams.a.d;
                                    // Only a type of exactly "subs" is refused here, with p_2.l
                                    // and event code 9, and only when client.i is false. Other
                                    // types, play_pass_subs among them, pass this check.
                                    if (productType.equals("subs") && !client.i) {
                                        com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Current client doesn't support subscriptions.");
                                        errors = client.f;
                                        result = p_2.l;
                                        event = a4.a_2.N0(9, 2, result);
                                    } else {
                                        // extraParams becomes 1 if any optional field is set.
                                        // Example: params from TaskConsumer kind 1 leave b, c and
                                        // d.e null, d.b and d.c zero, and g false. So only a can
                                        // turn it on, and a is true when the first product has a
                                        // non-empty packageName.
                                        int extraParams = 0;
                                        if (flowParams.b != null || flowParams.c != null || (String) flowParams.d.e != null
                                                || flowParams.d.b != 0 || flowParams.d.c != 0 || flowParams.a || flowParams.g) {
                                            extraParams = 1;
                                        }
                                        // The checks run in order and the first failure decides
                                        // the outcome. Extra params without client.k give code 18,
                                        // more than one f entry without client.o gives 19, and
                                        // product details without client.p give 20.
                                        if (extraParams != 0 && !client.k) {
                                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                            errors = client.f;
                                            result = p_2.f;
                                            resultCode = 18;
                                        } else if (productParamsList.size() > 1 && !client.o) {
                                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                            errors = client.f;
                                            result = p_2.m;
                                            resultCode = 19;
                                        } else {
                                            // This block needs either no product details entries
                                            // or client.p. Every path inside ends with break l1 or
                                            // break l2, so the not-supported message after it is
                                            // reached only when this condition is false.
                                            if (productDetailsParamsList.isEmpty() || client.p) {
                                                Future executeFuture;
                                                int launchErrorCode;
                                                // client.k chooses the request. True builds the
                                                // extras Bundle and submits an l_2 task; false
                                                // submits an m_2 task with the product id, the type
                                                // and 0. launchErrorCode records which one ran, so a
                                                // null reply bundle is recorded as 78 or 80.
                                                if (client.k) {
                                                    boolean enablePendingPurchases = client.l;
                                                    boolean centaurusExtraParams = client.s;
                                                    String billingLibraryVersion = client.b;
                                                    String oldSkuFromParams = null;
                                                    String oldSkuId = null;
                                                    String paymentsPurchaseParams = null;
                                                    String accountName = null;
                                                    // playBillingLibraryVersion is always put, from
                                                    // client.b. Every other key is added only when its
                                                    // value is present, so absent options leave no key
                                                    // rather than an empty one.
                                                    Bundle params = new Bundle();
                                                    params.putString("playBillingLibraryVersion", billingLibraryVersion);
                                                    // d.c takes priority over d.b, and zero counts as
                                                    // unset. Example: d.c = 0 with d.b = 2 puts
                                                    // prorationMode 2, while d.c = 3 puts 3 whatever d.b
                                                    // holds. If both are zero, no key is put.
                                                    int prorationMode = flowParams.d.c;
                                                    if (prorationMode != 0) {
                                                        params.putInt("prorationMode", prorationMode);
                                                    } else {
                                                        prorationMode = flowParams.d.b;
                                                        if (prorationMode != 0) {
                                                            params.putInt("prorationMode", prorationMode);
                                                        }
                                                    }
                                                    // TextUtils.isEmpty is true for both null and "", so
                                                    // either value leaves accountId out; the same
                                                    // applies to the other string keys below.
                                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                                        params.putString("accountId", flowParams.b);
                                                    }
                                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                                        params.putString("obfuscatedProfileId", flowParams.c);
                                                    }
                                                    if (flowParams.g) {
                                                        params.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                    }
                                                    if (!TextUtils.isEmpty(oldSkuFromParams)) {
                                                        params.putStringArrayList("skusToReplace", new ArrayList(Arrays.asList(new String[]{oldSkuFromParams})));
                                                    }
                                                    if (!TextUtils.isEmpty((String) flowParams.d.d)) {
                                                        params.putString("oldSkuPurchaseToken", (String) flowParams.d.d);
                                                    }
                                                    if (!TextUtils.isEmpty(oldSkuId)) {
                                                        params.putString("oldSkuPurchaseId", oldSkuId);
                                                    }
                                                    if (!TextUtils.isEmpty((String) flowParams.d.e)) {
                                                        params.putString("originalExternalTransactionId", (String) flowParams.d.e);
                                                    }
                                                    if (!TextUtils.isEmpty(paymentsPurchaseParams)) {
                                                        params.putString("paymentsPurchaseParams", paymentsPurchaseParams);
                                                    }
                                                    // These booleans are put only when true, so a false
                                                    // flag leaves its key absent instead of storing
                                                    // false.
                                                    if (enablePendingPurchases) {
                                                        params.putBoolean("enablePendingPurchases", true);
                                                    }
                                                    if (centaurusExtraParams) {
                                                        params.putBoolean("enableAlternativeBilling", true);
                                                    }

                                                    // Which list feeds the SKU keys depends on f. A
                                                    // non-empty f takes this branch, and an empty f
                                                    // takes the product-details branch below.
                                                    if (!productParamsList.isEmpty()) {
                                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                        new ArrayList<>();
                                                        new ArrayList<>();
                                                        new ArrayList<>();
                                                        new ArrayList<>();
                                                        final Iterator it2 = productParamsList.iterator();
                                                        if (it2.hasNext()) {
                                                            throw null;
                                                        } else {
                                                            if (!skuDetailsTokens.isEmpty()) {
                                                                params.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                            }
                                                        }
                                                        if (productParamsList.size() > 1) {
                                                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                                            if (1 < productParamsList.size()) {
                                                                throw null;
                                                            }
                                                            params.putStringArrayList("additionalSkus", additionalSkus);
                                                            params.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }
                                                    }
                                                    else {
                                                        // These lists are sized one less than the entry
                                                        // count because the first entry is sent as productId
                                                        // rather than as an additional SKU.
                                                        ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParamsList.size() - 1);
                                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParamsList.size() - 1);
                                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                                        // Example with three entries A, B and C:
                                                        // offerIdTokens gets all three offer values, while
                                                        // skuDetailsTokens and serializedDocIds get only the
                                                        // non-empty values. additionalSkus and
                                                        // additionalSkuTypes get B and C with their types,
                                                        // in list order.
                                                        for (int i3 = 0; i3 < productDetailsParamsList.size(); i3++) {
                                                            d_2 productParams = (d_2) productDetailsParamsList.get(i3);
                                                            h_2 productDetails = productParams.a;
                                                            if (!productDetails.h.isEmpty()) {
                                                                skuDetailsTokens.add(productDetails.h);
                                                            }
                                                            // productParams.b is added for every entry without a
                                                            // check, so the offer list always has as many items
                                                            // as there are entries.
                                                            offerIdTokens.add(productParams.b);
                                                            if (!TextUtils.isEmpty(productDetails.i)) {
                                                                serializedDocIds.add(productDetails.i);
                                                            }
                                                            if (i3 > 0) {
                                                                additionalSkus.add(((d_2) productDetailsParamsList.get(i3)).a.c);
                                                                additionalSkuTypes.add(((d_2) productDetailsParamsList.get(i3)).a.d);
                                                            }
                                                        }
                                                        // This key is always put in this branch, so the
                                                        // client.m check below applies whenever product
                                                        // details are used.
                                                        params.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                        if (!skuDetailsTokens.isEmpty()) {
                                                            params.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                        }
                                                        if (!serializedDocIds.isEmpty()) {
                                                            params.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                                        }
                                                        if (!additionalSkus.isEmpty()) {
                                                            params.putStringArrayList("additionalSkus", additionalSkus);
                                                            params.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }
                                                    }
                                                    // Without client.m, a Bundle carrying offer tokens
                                                    // is refused with p_2.n and event code 21. break l2
                                                    // then skips sending the request and goes to the
                                                    // shared recording step.
                                                    if (params.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                                        errors = client.f;
                                                        result = p_2.n;
                                                        event = a4.a_2.N0(21, 2, result);
                                                        break l2;
                                                    }
                                                    boolean includeVrExtraParams = false;
                                                    // packageName is read from the first product's JSON.
                                                    // When it is non-empty, it is forwarded as
                                                    // skuPackageName and makes the apiVersion 15 choice
                                                    // possible.
                                                    if (!TextUtils.isEmpty(detailsParams.a.b.optString("packageName"))) {
                                                        params.putString("skuPackageName", detailsParams.a.b.optString("packageName"));
                                                        includeVrExtraParams = true;
                                                    }
                                                    if (!TextUtils.isEmpty(accountName)) {
                                                        params.putString("accountName", accountName);
                                                    }
                                                    // The activity's intent may name a PROXY_PACKAGE
                                                    // extra. A null intent is only logged, and the
                                                    // request still goes ahead without the proxy keys.
                                                    final Intent intent = activity.getIntent();
                                                    if (intent == null) {
                                                        com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Activity's intent is null.");
                                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                                        params.putString("proxyPackage", proxyPackage);
                                                        // The version is looked up through client.e's
                                                        // PackageManager. If that package is not installed,
                                                        // the text "package not found" is sent instead, so
                                                        // proxyPackageVersion is present whenever
                                                        // proxyPackage is.
                                                        try {
                                                            params.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                        } catch (PackageManager.NameNotFoundException ex) {
                                                            params.putString("proxyPackageVersion", "package not found");
                                                        }
                                                    }
                                                    // The first match wins: client.p with product
                                                    // details gives 17, otherwise client.n with a
                                                    // packageName gives 15, otherwise client.l gives 9,
                                                    // and otherwise 6 stays. Example: client.p true with
                                                    // one entry gives 17 even when client.n is true and
                                                    // a packageName is set.
                                                    int apiVersion = 6;
                                                    if (client.p && !productDetailsParamsList.isEmpty()) {
                                                        apiVersion = 17;
                                                    } else if (client.n && includeVrExtraParams) {
                                                        apiVersion = 15;
                                                    } else if (client.l) {
                                                        apiVersion = 9;
                                                    }
                                                    // The task goes to client.f together with 5000 ms,
                                                    // null and client.c. The Future it returns is waited
                                                    // on below.
                                                    executeFuture = client.f(new l_2(client, apiVersion, productId, productType, flowParams, params), 5000L, null, client.c);
                                                    launchErrorCode = 78;
                                                } else {
                                                    executeFuture = client.f(new m_2(client, productId, productType, 0), 5000L, null, client.c);
                                                    launchErrorCode = 80;
                                                }
                                                try {
                                                    // A null Future is recorded as event 25 with p_2.j
                                                    // and passed to client.c here. It then leaves
                                                    // through l1, because its reporting is already done.
                                                    if (executeFuture == null) {
                                                        b0_2 errors2 = client.f;
                                                        f_2 result2 = p_2.j;
                                                        errors2.n(a4.a_2.N0(25, 2, result2));
                                                        client.c(result2);
                                                        result = result2;
                                                        break l1;
                                                    }
                                                    // This blocks the clicking thread, which is the UI
                                                    // thread for a View click, for at most 5000 ms.
                                                    Bundle purchaseIntentData = (Bundle) executeFuture.get(5000L, TimeUnit.MILLISECONDS);
                                                    int responseCode = com.google.android.gms.internal.play_billing.p_2.a("BillingClient", purchaseIntentData);
                                                    String debugMessage = com.google.android.gms.internal.play_billing.p_2.c("BillingClient", purchaseIntentData);
                                                    // A non-zero response is turned into a result by
                                                    // p_2.a together with the bundle's debug message,
                                                    // then recorded and passed to client.c. Nothing is
                                                    // launched.
                                                    if (responseCode != 0) {
                                                        com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                        f_2 result3 = p_2.a(debugMessage, responseCode);
                                                        errors = client.f;
                                                        // Example: a null bundle after the l_2 task records
                                                        // 78, and after the m_2 task records 80. A bundle
                                                        // that came back with a non-zero code records 23.
                                                        resultCode = purchaseIntentData == null ? launchErrorCode : 23;
                                                        event = a4.a_2.N0(resultCode, 2, result3);
                                                        errors.n(event);
                                                        client.c(result3);
                                                        result = result3;
                                                    } else {
                                                        // On a zero code, the BUY_INTENT PendingIntent from
                                                        // the bundle is given to ProxyBillingActivity, which
                                                        // is started from the observer's activity. The
                                                        // result p_2.i then feeds the success log check.
                                                        Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
                                                        intent2.putExtra("BUY_INTENT", (PendingIntent) purchaseIntentData.getParcelable("BUY_INTENT"));
                                                        activity.startActivity(intent2);
                                                        result = p_2.i;
                                                    }
                                                    // Both outcomes above are complete at this point, so
                                                    // leaving through l1 skips the shared recording
                                                    // step.
                                                    break l1;
                                                } catch (TimeoutException | CancellationException e2) {
                                                    com.google.android.gms.internal.play_billing.p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e2);
                                                    errors = client.f;
                                                    result = p_2.k;
                                                    errors.n(a4.a_2.N0(4, 2, result));
                                                    client.c(result);
                                                    break l1;
                                                } catch (Exception e3) {
                                                    com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
                                                            "Exception while launching billing flow. Try to reconnect", e3);
                                                    errors = client.f;
                                                    result = p_2.j;
                                                    errors.n(a4.a_2.N0(5, 2, result));
                                                    client.c(result);
                                                    break l1;
                                                }
                                            }
                                            // Reached when there are product details entries but
                                            // client.p is false.
                                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                            errors = client.f;
                                            result = p_2.o;
                                            resultCode = 20;
                                        }
                                        // Shared by codes 18, 19 and 20, which set resultCode
                                        // instead of building their event directly.
                                        event = a4.a_2.N0(resultCode, 2, result);
                                    }
                                }
                            }
                            // Runs for every refusal that left l2: the event is recorded first,
                            // then the result is handed to client.c.
                            errors.n(event);
                            client.c(result);
                        } else {
                            errors = client.f;
                            result = p_2.q;
                            errors.n(a4.a_2.N0(12, 2, result));
                        }
                    }
                    // Only a result whose b is 0 writes the OK log. Every path above assigns
                    // result, so it is never read unset.
                    if (result.b == 0) {
                        Log.d("BillingLifecycleObserver", "launchBillingFlow: Launch the billing flow OK");
                    }
                }
            }
            break;
            // Every mode other than 0 shows R.string.pending, using host.a cast to Context.
            default: Toast.makeText((Context) host.a, R.string.pending, Toast.LENGTH_SHORT).show(); break;
        }
    }
}
