package navigation;

import android.widget.Button;

import app.buttonnav.NavButtonModel;
import app.collection.ListHolder;
import app.collection.ext.ProgressState;
import app.pager.SnapController;
import app.quiz.json.JsonStore;
import app.shared.ExamController;
import progress.ProgressUpdate;
import tracking.AnswerTracker;

/**
 * One state of a question screen (the State pattern; ExamController roles 20/21 are its context):
 * the answer is still to be checked, or it has been checked and is shown. Subclasses answer for
 * their state; the question order they move through is questionOrder, ordered or random as the
 * "random_order" setting says.
 */
public abstract class QuizNavigator {
    public final AnswerTracker tracker;
    /**
     * The free practice's ProgressUpdate or a chapter's ProgressState.
     */
    public final ListHolder progress;
    public final SnapController questionOrder;

    public QuizNavigator(AnswerTracker tracker, ProgressUpdate progress) {
        this.tracker = tracker;
        this.progress = progress;
        // The order is fixed when the navigator is built, so a later change to the "random_order"
        // setting only reaches navigators built after it. The third argument is 1 for random and 0
        // for ordered.
        this.questionOrder = new AxisHelper(tracker, progress, randomOrder(tracker) ? 1 : 0);
    }

    public QuizNavigator(AnswerTracker tracker, ProgressState progress) {
        this.tracker = tracker;
        this.progress = progress;
        // This is the chapter counterpart of the free practice line above. It uses the same
        // setting and the same 1/0 argument.
        this.questionOrder = new NavButtonModel(tracker, progress, randomOrder(tracker) ? 1 : 0);
    }

    private static boolean randomOrder(AnswerTracker tracker) {
        // The settings store is read again on every construction. Nothing is cached between
        // navigators.
        return new JsonStore(1, tracker.context, "configuration").loadSettings().randomOrder;
    }

    /** Styles the forward (right) button and shows it only where there is a question to go to. */
    public abstract void bindNext(Button button);

    /** Styles the back (left) button likewise. */
    public abstract void bindPrevious(Button button);

    /** True while the answer is still to be checked; saved as the progress's update_state. */
    public abstract boolean isAwaitingCheck();

    /** True while answers can still be chosen. */
    public abstract boolean canChooseAnswer();

    /** Steps back one question. */
    public abstract void stepBack();

    /** Drops the answered question from the pending list and selects the next one. */
    public abstract void dropAnswered();

    /** Steps forward one question (or to another random one). */
    public abstract void stepForward();

    /** The flag where the checked answer is shown, false while it is still to be checked. */
    public abstract boolean isMarked(boolean flag);

    /** Puts the other state into the context. */
    public abstract void switchState(ExamController controller);

    /** The check button's label. */
    public abstract int getLabelResId();

    /** The number of questions still pending in this round. */
    public abstract int remainingCount();

    /**
     * The id of the question shown, which AnswerListMapper looks up.
     */
    public int currentQuestionId() {
        // progress is final and set only by the two constructors, so it is always one of these two
        // types. The cast below therefore holds whenever this check fails.
        if (progress instanceof ProgressState) {
            return ((ProgressState) progress).questionId;
        }
        return ((ProgressUpdate) progress).questionId;
    }
}
