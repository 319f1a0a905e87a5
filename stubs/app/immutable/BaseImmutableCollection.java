// Stand-in for Guava's ImmutableCollection as Play Billing repackages it: a read-only collection
// that can copy its elements into an array.
package app.immutable;

import java.util.AbstractCollection;

public abstract class BaseImmutableCollection extends AbstractCollection {
    /** Copies the elements into dst from index 0 and returns the count copied. */
    public abstract int copyIntoArray(Object[] dst);
}
