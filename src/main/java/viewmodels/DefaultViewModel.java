package viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * The view model ComponentFactory's kind 0 creates; it holds nothing.
 */
public final class DefaultViewModel extends ViewModel {
}
