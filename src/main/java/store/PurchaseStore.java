package store;

import app.billing.BuyStateConsumer;
import app.billing.SubjectObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase state of a chapter as the buy panels see it; each change is shown by every
 * registered panel.
 */
public final class PurchaseStore {
    public final List<SubjectObserver> observers = new ArrayList<>();
    public int state;

    public final void notifyChange(int state) {
        // The state is stored before the observers run, so each of them reads the new value.
        this.state = state;
        observers.forEach(new BuyStateConsumer());
    }
}
