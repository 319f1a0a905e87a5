// Stand-in for kotlinx-coroutines' DebugStringsKt.getHexAddress and kotlin-stdlib's
// ResultKt.createFailure.
package app.helpers;

import app.results.Outcome;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static String hexAddress(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }

    public static Object failureOf(Throwable exception) {
        return new Outcome(exception);
    }
}
