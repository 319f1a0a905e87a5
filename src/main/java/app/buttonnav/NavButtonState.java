package app.buttonnav;

import android.widget.Button;

import answers.AnswerTracker;
import app.collection.ext.ProgressState;
import app.pager.SnapController;
import app.shared.ExamController;
import quiz.QuizNavigator;

import com.welritor.permisodearmasdemo.R;

public final class NavButtonState extends QuizNavigator {
    public final int variant;

    public NavButtonState(AnswerTracker answerTracker, ProgressState progressState, int variant) {
        super(answerTracker, progressState);
        this.variant = variant;
    }

    @Override
    public final int getLabelRes() {
        switch (variant) {
            case 0:
                return R.string.check_button_next;
            default:
                return R.string.check_button;
        }
    }

    @Override
    public final void applyRightBackground(Button button) {
        switch (variant) {
            case 0:
                button.setBackgroundResource(R.drawable.button_next_right_pressed);
                ((SnapController) this.controller).onPrevButton(button);
                break;
            default:
                button.setBackgroundResource(R.drawable.button_next_right_selector);
                ((SnapController) this.controller).onPrevButton(button);
                break;
        }
    }

    @Override
    public final void applyLeftBackground(Button button) {
        switch (variant) {
            case 0:
                button.setBackgroundResource(R.drawable.button_next_left_pressed);
                ((SnapController) this.controller).onNextButton(button);
                break;
            default:
                button.setBackgroundResource(R.drawable.button_next_left_selector);
                ((SnapController) this.controller).onNextButton(button);
                break;
        }
    }

    @Override
    public final boolean isNextEnabled() {
        switch (variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final boolean isPrevEnabled() {
        switch (variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final void onNextClick() {
        switch (variant) {
            case 0:
                break;
            default:
                ((SnapController) this.controller).onStart();
                break;
        }
    }

    @Override
    public final void onPrevClick() {
        switch (variant) {
            case 0:
                break;
            default:
                ((SnapController) this.controller).settle();
                break;
        }
    }

    @Override
    public final void onFinishClick() {
        switch (variant) {
            case 0:
                break;
            default:
                ((SnapController) this.controller).onStop();
                break;
        }
    }

    @Override
    public final void createNextStep(ExamController examController) {
        switch (variant) {
            case 0:
                examController.primary = new NavButtonState((AnswerTracker) this.tracker, (ProgressState) this.progress, 1);
                break;
            default:
                examController.primary = new NavButtonState((AnswerTracker) this.tracker, (ProgressState) this.progress, 0);
                break;
        }
    }

    @Override
    public final boolean filterFlag(boolean flag) {
        switch (variant) {
            case 0:
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    @Override
    public final int getItemCount() {
        switch (variant) {
            case 0:
                return ((ProgressState) this.progress).size();
            default:
                return ((ProgressState) this.progress).size();
        }
    }
}
