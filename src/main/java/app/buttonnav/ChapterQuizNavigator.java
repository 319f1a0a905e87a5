/*
 * Variant 0 shows the next label, blocks answer choice and ignores stepping. Any other variant
 * shows the check label, allows choosing, reports that it awaits a check and passes stepping to
 * questionOrder. switchState swaps modes by installing a fresh navigator on the controller that
 * shares this one's tracker and progress, so the mode is fixed per object rather than held in a
 * changing field.
 */
package app.buttonnav;

import android.widget.Button;

import tracking.AnswerTracker;
import app.collection.ext.ProgressState;
import app.shared.ExamController;
import navigation.QuizNavigator;

import com.welritor.permisodearmasdemo.R;

public final class ChapterQuizNavigator extends QuizNavigator {
    public final int variant;

    /**
     * variant never changes after construction, and any value other than 0 behaves like 1.
     */
    public ChapterQuizNavigator(AnswerTracker tracker, ProgressState progress, int variant) {
        super(tracker, progress);
        this.variant = variant;
    }

    @Override
    public final int getLabelResId() {
        switch (variant) {
            case 0:
                return R.string.check_button_next;
            default:
                return R.string.check_button;
        }
    }

    @Override
    public final void bindNext(Button button) {
        switch (variant) {
            case 0:
                button.setBackgroundResource(R.drawable.button_next_right_pressed);
                // Both variants leave visibility to questionOrder and differ only in the
                // background: the pressed image for variant 0, the selector otherwise.
                this.questionOrder.setForwardVisibility(button);
                break;
            default:
                button.setBackgroundResource(R.drawable.button_next_right_selector);
                this.questionOrder.setForwardVisibility(button);
                break;
        }
    }

    @Override
    public final void bindPrevious(Button button) {
        switch (variant) {
            case 0:
                button.setBackgroundResource(R.drawable.button_next_left_pressed);
                this.questionOrder.setBackVisibility(button);
                break;
            default:
                button.setBackgroundResource(R.drawable.button_next_left_selector);
                this.questionOrder.setBackVisibility(button);
                break;
        }
    }

    @Override
    public final boolean isAwaitingCheck() {
        switch (variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final boolean canChooseAnswer() {
        switch (variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final void stepBack() {
        switch (variant) {
            case 0:
                break;
            default:
                this.questionOrder.stepBack();
                break;
        }
    }

    @Override
    public final void dropAnswered() {
        switch (variant) {
            case 0:
                break;
            default:
                this.questionOrder.dropAnswered();
                break;
        }
    }

    @Override
    public final void stepForward() {
        switch (variant) {
            case 0:
                break;
            default:
                this.questionOrder.stepForward();
                break;
        }
    }

    /**
     * Toggles 0 to 1 and any other variant to 0, so a navigator built with variant 2 is replaced
     * by variant 0. Callers must use controller.primaryItem afterwards, since this object keeps
     * its old variant.
     */
    @Override
    public final void switchState(ExamController controller) {
        switch (variant) {
            case 0:
                controller.primaryItem = new ChapterQuizNavigator(this.tracker, (ProgressState) this.progress, 1);
                break;
            default:
                controller.primaryItem = new ChapterQuizNavigator(this.tracker, (ProgressState) this.progress, 0);
                break;
        }
    }

    /**
     * Variant 0 returns the flag it was given; every other variant reports false whatever is
     * passed in.
     */
    @Override
    public final boolean isMarked(boolean flag) {
        switch (variant) {
            case 0:
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    /**
     * Both branches return the progress size, so the count does not depend on the variant.
     */
    @Override
    public final int remainingCount() {
        switch (variant) {
            case 0:
                return this.progress.size();
            default:
                return this.progress.size();
        }
    }
}
