// Stand-in for kotlin-stdlib's Intrinsics.areEqual.
package app.immutable;

import java.util.Objects;

public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
