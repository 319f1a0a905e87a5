package exam;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welritor.app.ExamResultActivity;
import com.welritor.permisodearmasdemo.R;

import app.collection.Answer;
import app.shared.ExamController;
import model.Question;
import state.ExamTimerState;

/**
 * The check button of one exam row: the row's question leaves the exam, and goes to the failed
 * list unless the chosen answer is a correct one. Answering the last question ends the
 * exam as the timeout does: the timer is reset, the result saved, a new exam drawn and the result
 * screen opened. billingController is the rows' shared purchase controller ("theme2"): an answer
 * is checked only when every paid chapter is bought.
 */
public final class ExamItemClickListener implements View.OnClickListener {
    public final ExamItemViewHolder holder;
    public final ExamController billingController;
    public final ExamFragmentRef fragmentRef;
    public final FragmentActivity activity;

    public ExamItemClickListener(ExamItemViewHolder holder, ExamController billingController,
                                 ExamFragmentRef fragmentRef, FragmentActivity activity) {
        this.holder = holder;
        this.billingController = billingController;
        this.fragmentRef = fragmentRef;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is recorded without a chosen answer; a toast is shown instead.
        if (holder.choices.isEmpty()) {
            Toast.makeText(activity, R.string.must_select_answer, Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs after the empty-choice check, so a missing answer is reported first.
        if (!billingController.allPurchasesMatch(1)) {
            Toast.makeText(activity, R.string.exam_needs_all_chapters, Toast.LENGTH_SHORT).show();
            return;
        }
        ExamFragment exam = fragmentRef.fragment;
        ExamSession session = exam.examState;
        Question question = holder.question;
        // The row's answers are radio buttons, so the one choice decides.
        boolean right = ((Answer) holder.choices.get(0)).correct;
        // The contains check keeps the failed list free of duplicates, so a question counts once
        // however often it is checked.
        if (!right && !session.failedQuestions.contains(question.id)) {
            session.failedQuestions.add(question.id);
        }
        // Boxing is required: remove(int) would remove by position, not by question id.
        session.questions.remove(Integer.valueOf(question.id));
        // Measured after the removal, so it is true exactly when this row held the last drawn
        // question.
        boolean completed = session.questions.isEmpty();
        if (completed) {
            ExamTimer timer = exam.examTimer;
            Chronometer chronometer = timer.chronometer;
            chronometer.stop();
            // Setting the base to now makes the chronometer show zero.
            chronometer.setBase(SystemClock.elapsedRealtime());
            ExamTimerState state = timer.timerState;
            // A zero offset and a stopped state keep the next exam from inheriting this exam's
            // elapsed time.
            state.pauseOffset = 0L;
            state.running = false;
            // Saved before the session is posted, while the session still holds this exam's failed
            // ids.
            exam.examController.saveResult();
        }
        // Posting the session refreshes the counters, and draws a new exam once this one is over.
        exam.viewModel.examSession.setValue(session);
        exam.questionAdapter.notifyDataSetChanged();
        if (completed) {
            // Opened last, after the list and counters have been refreshed.
            activity.startActivity(new Intent(activity, ExamResultActivity.class));
        }
    }
}
