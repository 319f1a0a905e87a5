// Stand-in for Guava's UnmodifiableIterator as Play Billing repackages it under this minified name:
// an iterator whose remove always throws.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public abstract class w_2 implements Iterator {
    /**
     * kind is the tag the shrinker gave the classes it merged into this one; the iterators here
     * pass 1 and nothing reads it.
     */
    protected w_2(int kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
