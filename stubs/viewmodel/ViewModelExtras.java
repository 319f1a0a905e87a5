// Stand-in for lifecycle's ViewModelProviderGetKt.defaultCreationExtras: no owner of this build
// carries extras.
package viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;

import extras.CreationExtras;
import extras.EmptyExtras;

public final class ViewModelExtras {
    private ViewModelExtras() {
    }

    /**
     * The owner is ignored and empty extras always come back, unlike lifecycle, which gives a
     * default-factory owner's own extras.
     */
    public static CreationExtras defaultExtras(ViewModelStoreOwner owner) {
        return EmptyExtras.INSTANCE;
    }
}
