// Stand-in for androidx.core's ViewCompat static view table (a WeakHashMap keyed by view).
package view;

import java.util.WeakHashMap;

public final class ViewSupport {
    private ViewSupport() {
    }

    public static final WeakHashMap registry = new WeakHashMap();
}
