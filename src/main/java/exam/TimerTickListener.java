package exam;

import android.os.SystemClock;
import android.widget.Chronometer;

import androidx.lifecycle.MutableLiveData;

import com.welritor.app.ExamResultActivity;
import state.ExamTimerState;
import app.shared.ExamController;

import java.util.Iterator;

/**
 * Enforces the exam time limit on each chronometer tick. When the limit is exceeded, it stops and
 * resets the chronometer and marks every remaining question as failed if the session is
 * incomplete. It then saves the result through the controller and clears the question list. If the
 * session then reports completed, it publishes the session, refreshes the rows and opens the
 * result screen.
 */
public final class TimerTickListener implements Chronometer.OnChronometerTickListener {
    public final ExamFragmentRef fragmentRef;

    public TimerTickListener(ExamFragmentRef fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Because onStart sets the base to now minus pauseOffset, this elapsed time includes time
        // run before a pause.
        long elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();

        // Exam time limit: 20 minutes
        if (elapsedTime > 1200000L) {
            ExamTimer timer = this.fragmentRef.fragment.examTimer;

            Chronometer chrono = timer.chronometer;
            chrono.stop();
            // pauseOffset 0 with running false means that a later onStart restarts the count from
            // zero.
            chrono.setBase(SystemClock.elapsedRealtime());
            ExamTimerState state = timer.timerState;
            state.pauseOffset = 0L;
            state.running = false;
            ExamController controller = this.fragmentRef.fragment.examController;
            ExamSession session = (ExamSession) controller.primaryItem;
            if (!session.isCompleted()) {
                // Every remaining id is added to the failed list once, and the contains check
                // prevents duplicates when an id is already failed.
                Iterator iter = ((ExamSession) controller.primaryItem).questions.iterator();
                while (iter.hasNext()) {
                    Integer questionId = 
                        (Integer) iter.next();
                    ExamSession currentSession = (ExamSession) controller.primaryItem;
                    int id = questionId.intValue();
                    if (!currentSession.failedQuestions.contains(Integer.valueOf(id))) {
                        currentSession.failedQuestions.add(Integer.valueOf(id));
                    }
                }
            }

            controller.saveResult();
            ExamSession examState = this.fragmentRef.fragment.examState;
            // This clears the same list the adapter shows, so the refresh below renders no rows.
            examState.questions.clear();
            boolean completed = this.fragmentRef.fragment.examState.isCompleted();
            // The chronometer is already stopped, so if the session is not completed here, no
            // later tick repeats this step.
            if (completed) {
                ExamViewModel viewModel = this.fragmentRef.fragment.viewModel;
                ExamSession finishedSession = this.fragmentRef.fragment.examState;
                MutableLiveData liveData = viewModel.examSession;
                liveData.setValue(finishedSession);
                this.fragmentRef.fragment.questionAdapter.notifyDataSetChanged();
                android.content.Intent resultIntent = new android.content.Intent(
                    this.fragmentRef.fragment.requireContext(),
                    ExamResultActivity.class);
                ExamFragment examFragment = this.fragmentRef.fragment;
                examFragment.startActivity(resultIntent);
            }
        }
    }
}
