/*
 * Holds one value in an atomically updated field alongside a version counter. setState stores a
 * value only if it differs by equals and uses the counter's parity to detect an update already in
 * progress.
 */
package app.state;

import app.common.CommonConstants;
import kotlin.jvm.internal.Intrinsics;

import flow.FlowBase;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends FlowBase implements ValueSource {

    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state");
    private volatile Object _state;
    public int version;

    @Override
    public final Object getValue() {
        Object state = STATE_UPDATER.get(this);
        if (state == CommonConstants.NULL_TOKEN) {
            return null;
        }
        return state;
    }

    public final void setState(Cloneable value) {
        Object newState = value;
        // null is stored as NULL_TOKEN, which getValue turns back into null.
        if (value == null) {
            newState = CommonConstants.NULL_TOKEN;
        }
        int current;
        synchronized (this) {
            AtomicReferenceFieldUpdater updater = STATE_UPDATER;
            if (Intrinsics.areEqual(updater.get(this), newState)) {
                return;
            }
            updater.set(this, newState);
            current = this.version;
            // An odd version marks an update in progress; concurrent updates bump it by two
            if ((current & 1) != 0) {
                current += 2;
                this.version = current;
                return;
            }
            current++;
            this.version = current;
        }
        // The caller that made version odd loops until no other update bumped it: from 0 it goes
        // to 1, and if a concurrent call raises it to 3, this loop reads 3, then sets 4 and
        // returns.
        while (true) {
            synchronized (this) {
                int latest = this.version;
                if (latest == current) {
                    current++;
                    this.version = current;
                    return;
                }
                current = latest;
            }
        }
    }

    public StateHolder(Object state) {
        this._state = state;
    }
}
