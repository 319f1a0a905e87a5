package exam;

import android.os.SystemClock;
import android.widget.Chronometer;

import androidx.lifecycle.MutableLiveData;

import com.welritor.app.ExamResultActivity;
import state.ExamTimerState;
import app.shared.ExamController;

import java.util.Iterator;

/**
 * Ends the exam once 20 minutes have elapsed on the chronometer, marking unanswered questions
 * failed and opening the result screen.
 */
public final class TimerTickListener implements Chronometer.OnChronometerTickListener {
    public final ExamFragmentRef fragment;

    public TimerTickListener(ExamFragmentRef fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Elapsed time is measured against the same monotonic clock used to set the chronometer
        // base, so wall-clock changes do not affect it.
        long elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();

        // Exam time limit: 20 minutes
        if (elapsedTime > 1200000L) {
            // Stopping and rebasing with a zero offset means a later resume starts from 0:00, not
            // from the limit.
            ExamTimer timer = this.fragment.fragment.examTimer;

            Chronometer chrono = timer.chronometer;
            chrono.stop();
            chrono.setBase(SystemClock.elapsedRealtime());
            ExamTimerState state = timer.timerState;
            state.pauseOffset = 0L;
            state.running = false;
            ExamController controller = this.fragment.fragment.examController;
            ExamSession session = (ExamSession) controller.primaryItem;
            // Every remaining question is added to the failed list once; duplicates are skipped by
            // the contains check.
            if (!session.isCompleted()) {
                Iterator iter = ((ExamSession) controller.primaryItem).questions.iterator();
                while (iter.hasNext()) {
                    Integer qNum = 
                        (Integer) iter.next();
                    ExamSession currentSession = (ExamSession) controller.primaryItem;
                    int qId = qNum.intValue();
                    if (!currentSession.failedQuestions.contains(Integer.valueOf(qId))) {
                        currentSession.failedQuestions.add(Integer.valueOf(qId));
                    }
                }
            }

            controller.saveResult();
            ExamSession examState = this.fragment.fragment.examState;
            // Clearing the questions must come before the completion check, which depends on that
            // list.
            examState.questions.clear();
            boolean completed = this.fragment.fragment.examState.isCompleted();
            if (completed) {
                ExamViewModel vm = this.fragment.fragment.viewModel;
                ExamSession session2 = this.fragment.fragment.examState;
                MutableLiveData liveData = vm.examResult;
                liveData.setValue(session2);
                this.fragment.fragment.questionAdapter.notifyDataSetChanged();
                android.content.Intent newIntent = new android.content.Intent(
                    this.fragment.fragment.requireContext(),
                    ExamResultActivity.class);
                ExamFragment startFragment = this.fragment.fragment;
                startFragment.startActivity(newIntent);
            }
        }
    }
}
