/*
 * A Consumer whose kind selects what happens to each element. Kinds 0 and 2 call the observer's
 * handlePurchase with true and false. Kind 1 turns one product details object into single-product
 * flow params, stores them on the observer and posts the details. Any other kind gives each entry
 * of a purchase's a() list to a PurchaseConsumer for an ExamController. The target is cast to the
 * type its kind expects, so a mismatched kind and target fails with ClassCastException.
 */
package app.billing;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.immutable.SingletonImmutableList;

import com.android.billingclient.api.Purchase;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

import app.shared.ExamController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Consumer;

import p1.d_2;
import p1.e_2;
import p1.h_2;

import playbilling.b0_2;
import playbilling.SubscriptionUpdateParams;

public final class TaskConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public TaskConsumer(int i, Object o) {
        kind = i;
        target = o;
    }
    @Override
    public final void accept(Object value) {
        int i = kind;
        Object target = this.target;
        switch (i) {
            case 0 : ((BillingLifecycleObserver) target).handlePurchase((Purchase) value, true); return;
            case 1 : { // build the billing flow params for the product
                BillingLifecycleObserver observer = (BillingLifecycleObserver) target;
                h_2 ProductDetails = (h_2) value;
                b0_2 Builder = new b0_2(8, null); Builder.c_3 = ProductDetails;
                // The offer token is taken from ProductDetails.a().b. When a() returns null, d_3
                // stays null and the check below throws NullPointerException, so those details
                // never reach the observer.
                if (ProductDetails.a() != null) { Builder.d_3 = ProductDetails.a().b; }
                if ((h_2) Builder.c_3 == null) throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                if ((String) Builder.d_3 == null) throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                d_2 productDetailsParams = new d_2(Builder);
                // The list always holds exactly this one entry. The emptiness check therefore
                // passes, i1 only takes the value 0, and the package loop compares the entry's
                // packageName with itself.
                ArrayList productDetailsParamsList = new ArrayList(new SingletonImmutableList(productDetailsParams));
                boolean isNotEmpty = !productDetailsParamsList.isEmpty();
                if (!isNotEmpty) throw new IllegalArgumentException("Details of the products must be provided.");
                final d_2 productDetailsParams2 = (d_2) productDetailsParamsList.get(0);
                for (int i1 = 0; i1 < productDetailsParamsList.size(); i1++) {
                    d_2 paramsList = (d_2) productDetailsParamsList.get(i1);
                    if (paramsList == null) throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    if (i1 != 0) {
                        if (!paramsList.a.d.equals(productDetailsParams2.a.d) && !paramsList.a.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
                String packageName = productDetailsParams2.a.b.optString("packageName");
                Iterator it = productDetailsParamsList.iterator();
                while (it.hasNext()) {
                    d_2 productDetailsParamsInLoop = (d_2) it.next();
                    if (!productDetailsParams2.a.d.equals("play_pass_subs") && !productDetailsParamsInLoop.a.d.equals("play_pass_subs")) {
                        if (!packageName.equals(productDetailsParamsInLoop.a.b.optString("packageName")))
                            throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
                e_2 billingFlowParams2 = new e_2();
                // a is true when the product's packageName is non-empty. BillingFlowClickListener
                // counts a as an extra param, so such a product also needs client.k there.
                billingFlowParams2.a = isNotEmpty && !((d_2) productDetailsParamsList.get(0)).a.b.optString("packageName").isEmpty();
                billingFlowParams2.b = null;
                billingFlowParams2.c = null;
                boolean hasOldSkuInfo = false;
                if (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) {
                    hasOldSkuInfo = true;
                }
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldSkuInfo && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // Every subscription-update field is zero or null, so launching this flow adds no
                // prorationMode, oldSkuPurchaseToken or originalExternalTransactionId.
                SubscriptionUpdateParams subscriptionUpdateParams = new SubscriptionUpdateParams();
                subscriptionUpdateParams.d = null;
                subscriptionUpdateParams.b = 0;
                subscriptionUpdateParams.c = 0;
                subscriptionUpdateParams.e = null;
                billingFlowParams2.d = subscriptionUpdateParams;
                // f is left empty, which sends BillingFlowClickListener down its product-details
                // branch when it builds the SKU keys.
                billingFlowParams2.f = new ArrayList();
                billingFlowParams2.g = false;
                // BillingFlowClickListener iterates e as productDetailsParamsList, and its first
                // entry supplies productId and productType.
                billingFlowParams2.e = com.google.android.gms.internal.play_billing.e_2.k(productDetailsParamsList);
                e_2 billingFlowParams3 = billingFlowParams2;
                // Storing the params makes the buy click usable. When one response carries several
                // products, each one overwrites this field, so the last product's params remain.
                observer.billingFlowParams = billingFlowParams3;
                // Created lazily, as where it is observed: the exam's observer has no buy panel to
                // do it.
                if (observer.purchaseLiveData == null) {
                    observer.purchaseLiveData = new MutableLiveData();
                }
                // The details are posted after the params are stored, so by the time observers
                // react, billingFlowParams is already set.
                observer.purchaseLiveData.postValue(ProductDetails);
                return;
            }
            case 2 : ((BillingLifecycleObserver) target).handlePurchase((Purchase) value, false); return;
            default: {
                ExamController examController = (ExamController) target;
                Purchase purchase = (Purchase) value;

                // Each entry gets its own PurchaseConsumer, which carries both the controller and
                // the whole purchase.
                purchase.a().forEach(new PurchaseConsumer(examController, purchase));
                return;
            }
        }
    }
}
