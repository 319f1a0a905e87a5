// Stand-in for app-update's internal provider of the application context.
package update;

import appcontext.ContextHolder;

public final class ContextProvider {
    public final ContextHolder holder;

    public ContextProvider(ContextHolder holder) {
        this.holder = holder;
    }
}
