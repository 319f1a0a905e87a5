package exam;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.w0_2;

/**
 * Carries the exam session result as live data.
 */
public final class ExamViewModel extends w0_2 {
    public b0_2 examResult;
}
