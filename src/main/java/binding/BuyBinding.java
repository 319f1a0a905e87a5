package binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.billing.PurchaseStatusObserver;
import app.billing.SubjectObserver;
import base.BaseFragment;
import com.welritor.app.domain.billing.BillingLifecycleObserver;
import com.welritor.permisodearmasdemo.R;
import prefs.PreferenceStore;
import records.PurchaseRecord;
import repository.BillingRepository;
import store.PurchaseStore;
import theme.ThemedScreen;
import tracking.AnswerTracker;

/**
 * What the buy panel shows for: the screen (its chapter), the chapter's stored purchase record and
 * the panel's views.
 */
public final class BuyBinding {
    public final ThemedScreen screen;
    public final PurchaseRecord record;
    public final BuyViews views;

    public BuyBinding(ThemedScreen screen, PurchaseRecord record, BuyViews views) {
        this.screen = screen;
        this.record = record;
        this.views = views;
    }

    /**
     * Sets up the buy panel of a chapter screen for the life of its view: the billing observer of
     * the chapter's product, the chapter's record in its "<productId>billing" store, and the panel
     * that follows the record as the purchase queries update it.
     */
    public static BuyBinding bind(BaseFragment fragment, View root) {
        // The tag serves as product id and as store prefix: "theme3" reads and writes the store
        // "theme3billing".
        String productId = fragment.themeTag;
        // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
        // bind must run while the view exists.
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        BillingLifecycleObserver billing = new BillingLifecycleObserver(fragment.requireActivity(), productId);
        AnswerTracker purchase = new AnswerTracker(fragment.requireContext(), productId);
        BillingRepository repository = new BillingRepository(fragment.requireContext());
        // Assigned before fetchLatest below, so the record is read with this chapter's store in
        // place.
        repository.preferences = new PreferenceStore(fragment.requireContext(), productId + "billing");
        purchase.source = repository;
        purchase.target = new PurchaseStore();
        purchase.record = repository.fetchLatest();
        BuyViews views = new BuyViews(fragment.requireContext(), billing, (TextView) root.findViewById(R.id.product_title),
                owner, fragment.productDetailsContainer, (Button) root.findViewById(R.id.buy_button),
                (TextView) root.findViewById(R.id.product_subtitle));
        SubjectObserver panel = new SubjectObserver(purchase.target);
        // bindings has to be set before notifyChange below, because the panel registered itself
        // without them.
        panel.bindings = new BuyBinding(new ThemedScreen(productId), purchase.record, views);
        // The panel follows the stored record at once: a chapter bought earlier opens, an unbought
        // one stays locked while no Play Store answers.
        purchase.target.notifyChange(purchase.record.state);
        // the observer was made above, so its purchase list is created here, where it is observed
        billing.errorLiveData = new MutableLiveData();
        billing.errorLiveData.observe(owner, new PurchaseStatusObserver(purchase, productId, 0));
        billing.serviceLiveData.observe(owner, new PurchaseStatusObserver(purchase, productId, 1));
        // Added last, once every LiveData observer is attached; addObserver brings the observer up
        // to the owner's current state right away.
        owner.getLifecycle().addObserver(billing);
        // The same binding the panel holds.
        return panel.bindings;
    }
}
