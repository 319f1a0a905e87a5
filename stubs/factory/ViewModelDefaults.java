// Stand-in for lifecycle's ViewModelProvider defaults: the factory used when an owner has none.
package factory;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelDefaults {
    private ViewModelDefaults() {
    }

    public static ViewModelProvider.Factory defaultFactory() {
        return new ViewModelProvider.NewInstanceFactory();
    }
}
