package appcontext;

import android.content.Context;

/**
 * Stand-in for app-update's internal holder of the application context.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
