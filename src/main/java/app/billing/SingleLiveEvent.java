package app.billing;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData whose value is handed to its observers once (the architecture samples'
 * SingleLiveEvent): an observer coming back, e.g. after a configuration change, does not get the
 * old value again.
 */
public class SingleLiveEvent extends MutableLiveData {
    /**
     * Raised by every setValue and shared with each observer wrapper made in observe.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
        // Every observer is wrapped, so none is ever registered on the LiveData directly.
        super.observe(owner, new ChapterLoadObserver(this, 0, observer));
    }

    @Override
    public void setValue(Object value) {
        // Raised before super.setValue, which dispatches at once to active observers, so they
        // already see it set.
        pending.set(true);
        super.setValue(value);
    }
}
