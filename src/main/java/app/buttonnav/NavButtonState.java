package app.buttonnav;

import android.widget.Button;

import tracking.AnswerTracker;
import app.collection.ext.ProgressState;
import app.pager.SnapController;
import app.shared.ExamController;
import navigation.QuizNavigator;

import com.welritor.permisodearmasdemo.R;

public final class NavButtonState extends QuizNavigator {
    public final int variant;

    public NavButtonState(AnswerTracker answerTracker, ProgressState progressState, int variant) {
        super(answerTracker, progressState);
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
    public final void decorateForward(Button button) {
        switch (variant) {
            case 0:
                button.setBackgroundResource(R.drawable.button_next_right_pressed);
                ((SnapController) this.navigator).onPrevButton(button);
                break;
            default:
                button.setBackgroundResource(R.drawable.button_next_right_selector);
                ((SnapController) this.navigator).onPrevButton(button);
                break;
        }
    }

    @Override
    public final void decorateBack(Button button) {
        switch (variant) {
            case 0:
                button.setBackgroundResource(R.drawable.button_next_left_pressed);
                ((SnapController) this.navigator).onNextButton(button);
                break;
            default:
                button.setBackgroundResource(R.drawable.button_next_left_selector);
                ((SnapController) this.navigator).onNextButton(button);
                break;
        }
    }

    @Override
    public final boolean isEnabledFlag() {
        switch (variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final boolean isVisibleFlag() {
        switch (variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final void onEnter() {
        switch (variant) {
            case 0:
                break;
            default:
                ((SnapController) this.navigator).onStart();
                break;
        }
    }

    @Override
    public final void onExit() {
        switch (variant) {
            case 0:
                break;
            default:
                ((SnapController) this.navigator).settle();
                break;
        }
    }

    @Override
    public final void onReset() {
        switch (variant) {
            case 0:
                break;
            default:
                ((SnapController) this.navigator).onStop();
                break;
        }
    }

    @Override
    public final void assignState(ExamController examController) {
        switch (variant) {
            case 0:
                examController.primaryItem = new NavButtonState((AnswerTracker) this.tracker, (ProgressState) this.progress, 1);
                break;
            default:
                examController.primaryItem = new NavButtonState((AnswerTracker) this.tracker, (ProgressState) this.progress, 0);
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
    public final int getCount() {
        switch (variant) {
            case 0:
                return ((ProgressState) this.progress).size();
            default:
                return ((ProgressState) this.progress).size();
        }
    }
}
