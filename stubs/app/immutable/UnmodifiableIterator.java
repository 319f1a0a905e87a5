// Stand-in for Guava's UnmodifiableIterator as Play Billing repackages it (its minified
// com.google.android.gms.internal.play_billing.w_2): an iterator whose remove always throws.
package app.immutable;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    /**
     * kind is the tag the shrinker gave the classes it merged into this one; the iterators here
     * pass 1 and nothing reads it.
     */
    protected UnmodifiableIterator(int kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
