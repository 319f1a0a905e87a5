/*
 * Drives one quiz screen through a check-then-next cycle. A non-zero variant lets the user choose
 * an answer and forwards back, forward and drop actions to questionOrder, while variant 0 shows
 * the checked result and ignores them. switchState replaces the controller's primaryItem with a
 * new navigator of the other variant that shares the same tracker and progress, so the two states
 * alternate around each check. The button drawables and the action label also follow the variant.
 */
package navigation;

import android.widget.Button;

import app.shared.ExamController;

import com.welritor.permisodearmasdemo.R;

import progress.ProgressUpdate;


import tracking.AnswerTracker;

/**
 * Behaviour splits on variant 0 (the checked answer is shown) versus every other value (the answer
 * is still to be checked).
 */
public final class FreeQuizNavigator extends QuizNavigator {
    /**
     * Zero means the checked answer is shown; any other value means the answer still awaits a
     * check.
     */
    public final int variant;

    public FreeQuizNavigator(AnswerTracker tracker, ProgressUpdate progress, int variant) {
        super(tracker, progress);
        this.variant = variant;
    }

    /**
     * The variant picks only the drawable. The forward button's visibility comes from the
     * questionOrder's setForwardVisibility.
     */
    @Override
    public void bindNext(Button button) {
        switch (variant) {
            case 0: {
                // Variant 0 uses a fixed pressed drawable, whereas other variants use the selector
                // drawable.
                button.setBackgroundResource(R.drawable.button_next_right_pressed);

                questionOrder.setForwardVisibility(button);
                break;
            }
            default: {
                button.setBackgroundResource(R.drawable.button_next_right_selector);

                questionOrder.setForwardVisibility(button);
                break;
            }
        }
    }

    /**
     * The back button's visibility comes from the questionOrder's setBackVisibility.
     */
    @Override
    public void bindPrevious(Button button) {
        switch (variant) {
            case 0: {
                button.setBackgroundResource(R.drawable.button_next_left_pressed);

                questionOrder.setBackVisibility(button);
                break;
            }
            default: {
                button.setBackgroundResource(R.drawable.button_next_left_selector);

                questionOrder.setBackVisibility(button);
                break;
            }
        }
    }

    @Override
    public boolean isAwaitingCheck() {
        // Only a non-zero variant reports an answer still to be checked; canChooseAnswer follows
        // the same split.
        switch (variant) {
            case 0: {
                return false;
            }
            default: {
                return true;
            }
        }
    }

    @Override
    public boolean canChooseAnswer() {
        switch (variant) {
            case 0: {
                return false;
            }
            default: {
                return true;
            }
        }
    }

    /**
     * Variant 0 does nothing on a step back, drop or step forward. Other variants have the questionOrder
     * do it.
     */
    @Override
    public void stepBack() {
        switch (variant) {
            case 0: {
                break;
            }
            default: {
                questionOrder.stepBack();
                break;
            }
        }
    }

    @Override
    public void dropAnswered() {
        switch (variant) {
            case 0: {
                break;
            }
            default: {
                questionOrder.dropAnswered();
                break;
            }
        }
    }

    @Override
    public void stepForward() {
        switch (variant) {
            case 0: {
                break;
            }
            default: {
                questionOrder.stepForward();
                break;
            }
        }
    }

    @Override
    public boolean isMarked(boolean flag) {
        switch (variant) {
            // In variant 0 the caller's flag passes through unchanged; other variants never report
            // a mark.
            case 0: {
                return flag;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Installs a fresh instance of the other variant, so each call toggles controller.primaryItem between 0
     * and 1.
     */
    @Override
    public void switchState(ExamController controller) {
        switch (variant) {
            case 0: {
                // The new instance gets the same tracker and progress, so answers and remaining
                // questions carry over and only the variant flips.
                controller.primaryItem = new FreeQuizNavigator(tracker, (ProgressUpdate) progress, 1);
                break;
            }
            default: {
                controller.primaryItem = new FreeQuizNavigator(tracker, (ProgressUpdate) progress, 0);
                break;
            }
        }
    }

    @Override
    public int getLabelResId() {
        switch (variant) {
            case 0: {
                // Variant 0 labels the action as moving to the next question after a check; other
                // variants label it as the check itself.
                return R.string.check_button_next;
            }
            default: {
                return R.string.check_button;
            }
        }
    }

    @Override
    public int remainingCount() {
        switch (variant) {
            case 0: {
                // Both variants return the size of progress.
                return progress.size();
            }
            default: {
                return progress.size();
            }
        }
    }

}
