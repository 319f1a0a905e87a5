/*
 * Registers itself with a PurchaseStore when built; BuyStateConsumer later reads the store's state
 * and these bindings.
 */
package app.billing;

import android.util.Log;

import binding.BuyBinding;
import store.PurchaseStore;

import java.util.List;

public final class SubjectObserver {
    public final PurchaseStore subject;
    public BuyBinding bindings;
    public int displayState;

    /**
     * Appends to the store's list, so each new instance adds one entry.
     */
    public SubjectObserver(PurchaseStore subject) {
        this.subject = subject;
        List<SubjectObserver> observers = (List<SubjectObserver>) subject.observers;
        observers.add(this);
        Log.d("BuySubject", "registerObserver: " + observers.size());
    }
}
