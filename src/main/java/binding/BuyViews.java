package binding;

import android.content.Context;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.welritor.app.domain.billing.BillingLifecycleObserver;

/**
 * The buy panel of a paid chapter screen: a the context, b the billing observer, c the product
 * title, d the owner the panel observes with, e the panel itself, f the buy button, g the product
 * description.
 */
public final class BuyViews {
    public final Context a;
    public final BillingLifecycleObserver b;
    public final TextView c;
    public final LifecycleOwner d;
    public final ScrollView e;
    public final Button f;
    public final TextView g;

    /**
     * All seven are stored as given and none is checked for null; BuyStateConsumer casts e and f
     * back and calls methods on them.
     */
    public BuyViews(Context a, BillingLifecycleObserver b, TextView c, LifecycleOwner d, ScrollView e,
                    Button f, TextView g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
