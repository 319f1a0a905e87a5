// Stand-in for Guava's ImmutableList as Play Billing shades it (R8 name
// com.google.android.gms.internal.play_billing.e_2): k(collection) is copyOf; c is the static
// field that the inlined of() reads.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class e_2 extends AbstractList {
    public static final c_2 c = new c_2();

    private final Object[] items;

    e_2(Object[] items) {
        this.items = items;
    }

    public static e_2 k(Collection collection) {
        // Keeps nulls, which Guava's copyOf rejects.
        return new e_2(collection.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
