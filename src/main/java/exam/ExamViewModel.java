package exam;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Carries the exam session as live data.
 */
public final class ExamViewModel extends ViewModel {
    public MutableLiveData examSession;
}
