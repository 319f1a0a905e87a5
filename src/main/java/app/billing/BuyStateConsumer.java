/*
 * Applies a purchase state to the buy screen. The state is copied from the observer's
 * PurchaseStore into displayState, and a theme rule may override it. The result decides what the
 * ScrollView shows and what the Button does. State 0 also subscribes to the billing observer's
 * purchase LiveData. State 1 hides the scroll view and sets a NoOpClickListener. State 2 shows the
 * pending label.
 */
package app.billing;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import binding.BuyBinding;
import binding.BuyViews;
import com.welritor.app.domain.billing.BillingLifecycleObserver;
import com.welritor.permisodearmasdemo.R;
import records.PurchaseRecord;
import theme.ThemedScreen;

import java.util.function.Consumer;

public final class BuyStateConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        SubjectObserver subject = (SubjectObserver) obj;
        subject.displayState = subject.subject.state;
        String tag = "BuyObserver";
        StringBuilder append = new StringBuilder().append("display: ");
        Log.d(tag, append.toString());
        final BuyBinding binding = subject.bindings;
        // n starts from the store's state, but the theme rule below tests the record's own state.
        // So with theme1 and a record state of 0, n becomes 1 even if the store reported 0 or 2.
        int n = subject.displayState;
        final ThemedScreen screen = (ThemedScreen) binding.screen;
        final PurchaseRecord purchaseRecord = (PurchaseRecord) binding.record;
        final BuyViews views = (BuyViews) binding.views;
        // with theme1, an unspecified purchase state is shown as purchased
        if (screen.theme.equals("theme1") && purchaseRecord.state == 0) {
            n = 1;
        }
        Log.d("BillingFragment", "setBuyStateListener state: " + purchaseRecord.state);
        String label;
        switch (n) {
            case 0: {
                ((ScrollView) views.e).setVisibility(View.VISIBLE);
                final BillingLifecycleObserver billingLifecycleObserver = (BillingLifecycleObserver) views.b;
                // The LiveData is created on first use, and later state-0 passes reuse that
                // instance; each pass still registers a new SwitchObserver on it.
                if (billingLifecycleObserver.purchaseLiveData == null) {
                    billingLifecycleObserver.purchaseLiveData = new MutableLiveData();
                }
                billingLifecycleObserver.purchaseLiveData.observe((LifecycleOwner) views.d, new SwitchObserver(0, views));
                ((Button) views.f).setOnClickListener(new BillingFlowClickListener(views, 0));
                label = "UNSPECIFIED_STATE: ";
                break;
            }
            case 1: {
                ((ScrollView) views.e).setVisibility(View.GONE);
                ((Button) views.f).setOnClickListener(new NoOpClickListener());
                label = "PURCHASED: ";
                break;
            }
            case 2: {
                ((ScrollView) views.e).setVisibility(0);
                ((Button) views.f).setText(R.string.pending);
                ((Button) views.f).setOnClickListener(new BillingFlowClickListener(views, 1));
                label = "PENDING: ";
                break;
            }
            // Any state other than 0, 1 or 2 leaves the views untouched and skips the final log
            // line.
            default:
                return;
        }
        Log.d("ProductDetails", label + n);
    }
}
