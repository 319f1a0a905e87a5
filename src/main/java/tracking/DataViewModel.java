package tracking;

import androidx.lifecycle.ViewModel;

/**
 * The view model ComponentFactory creates for kinds other than 0; it holds nothing.
 */
public final class DataViewModel extends ViewModel {
}
