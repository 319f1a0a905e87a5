package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welritor.app.FreeResultActivity;
import com.welritor.permisodearmasdemo.R;

import app.shared.ExamController;
import navigation.QuizNavigator;

/**
 * action picks the handler: 0 checks the selected answers, 1 moves forward, 2 moves back, and any
 * other value opens FreeResultActivity.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final int action;
  public final ChapterFragment fragment;

  public ActionClickListener(ChapterFragment fragment, int i) {
    this.action = i;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    switch (this.action) {
      case 0:
        // Nothing is recorded without at least one selected answer; a toast is shown instead.
        if (this.fragment.progress.answers.size() > 0) {
          ExamController questionState = this.fragment.questionState;
          // Either kind switches to the other state (the answer shown, or the next one to check)
          // before the cached value and state are refreshed.
          switch (questionState.typeTag) {
              case 20:
            ((QuizNavigator) questionState.primaryItem).switchState(questionState);
                  break;
              default:
            ((QuizNavigator) questionState.primaryItem).switchState(questionState);
                  break;
          }
          this.fragment.questionState.syncUpdateState();
          ExamController questionState2 = this.fragment.questionState;
          switch (questionState2.typeTag) {
              case 20:
                  ((QuizNavigator) questionState2.primaryItem).dropAnswered();
                  break;
              default:
                  ((QuizNavigator) questionState2.primaryItem).dropAnswered();
                  break;
          }
          this.fragment.checker.record();

          // currentQuestionId is read only after the state calls above. Both next buttons are then
          // restyled and hidden.
          this.fragment.answerViewModel.answersInput.setValue(this.fragment.questionState.currentQuestionId());
          this.fragment.questionState.bindNext(this.fragment.nextRightButton);
          this.fragment.questionState.bindPrevious(this.fragment.nextLeftButton);
          this.fragment.nextRightButton.setVisibility(View.GONE);
          this.fragment.nextLeftButton.setVisibility(View.GONE);
          return;
        } else {
          Toast.makeText(this.fragment.requireContext(), R.string.must_select_answer, Toast.LENGTH_SHORT).show();
          return;
        }
      case 1:
        ExamController questionState3 = this.fragment.questionState;
        // Both kinds step forward. The question and buttons are then refreshed the same way as
        // after an answer.
        switch (questionState3.typeTag) {
            case 20:
          ((QuizNavigator) questionState3.primaryItem).stepForward();
                break;
            default:
          ((QuizNavigator) questionState3.primaryItem).stepForward();
                break;
        }
        this.fragment.questionState.currentQuestionId();

        this.fragment.answerViewModel.answersInput.setValue(this.fragment.questionState.currentQuestionId());
        this.fragment.questionState.bindNext(this.fragment.nextRightButton);
        this.fragment.questionState.bindPrevious(this.fragment.nextLeftButton);
        return;
      case 2:
        ExamController questionState4 = this.fragment.questionState;
        switch (questionState4.typeTag) {
            case 20:
          ((QuizNavigator) questionState4.primaryItem).stepBack();
                break;
            default:
          ((QuizNavigator) questionState4.primaryItem).stepBack();
                break;
        }
        this.fragment.questionState.currentQuestionId();

        this.fragment.answerViewModel.answersInput.setValue(this.fragment.questionState.currentQuestionId());
        this.fragment.questionState.bindNext(this.fragment.nextRightButton);
        this.fragment.questionState.bindPrevious(this.fragment.nextLeftButton);
        return;
      default:
        int fragmentUnset = ChapterFragment.UNSET;
        // Builds an Intent for FreeResultActivity and passes it to the fragment.
        FragmentActivity activity = this.fragment.requireActivity();
        int i = FreeResultActivity.UNSET;
        this.fragment.startActivity(new Intent(activity, FreeResultActivity.class));
        return;
    }
  }
}
