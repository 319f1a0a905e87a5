package viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;

import extras.CreationExtras;
import extras.EmptyExtras;

/**
 * Stand-in for lifecycle's ViewModelProviderGetKt.defaultCreationExtras: no owner of this build
 * carries extras.
 */
public final class ViewModelExtras {
    private ViewModelExtras() {
    }

    public static CreationExtras defaultExtras(ViewModelStoreOwner owner) {
        return EmptyExtras.INSTANCE;
    }
}
