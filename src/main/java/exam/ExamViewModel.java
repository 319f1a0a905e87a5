package exam;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Carries the exam session result as live data.
 */
public final class ExamViewModel extends ViewModel {
    public MutableLiveData examResult;
}
