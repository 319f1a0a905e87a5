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
        if (this.fragment.answerAdapter.selectedAnswers.size() > 0) {
          ExamController questionState = this.fragment.questionState;
          // Kind 20 evaluates the answer and every other kind records it. Either way this happens
          // before the cached value and state are refreshed.
          switch (questionState.kind) {
              case 20:
            ((QuizNavigator) questionState.primary).evaluateAnswer(questionState);
                  break;
              default:
            ((QuizNavigator) questionState.primary).recordAnswer(questionState);
                  break;
          }
          this.fragment.questionState.refreshCachedValue();
          ExamController questionState2 = this.fragment.questionState;
          switch (questionState2.kind) {
              case 20:
                  ((QuizNavigator) questionState2.primary).refreshState();
                  break;
              default:
                  ((QuizNavigator) questionState2.primary).refreshState();
                  break;
          }
          this.fragment.errorTracker.getClass();

          // getOffset is read only after the state calls above. Both next buttons are then
          // restyled and hidden.
          this.fragment.answerViewModel.answersInput.j(this.fragment.questionState.getOffset());
          this.fragment.questionState.styleButton(this.fragment.nextRightButton);
          this.fragment.questionState.decorateButton(this.fragment.nextLeftButton);
          this.fragment.nextRightButton.setVisibility(View.GONE);
          this.fragment.nextLeftButton.setVisibility(View.GONE);
          return;
        } else {
          Toast.makeText(this.fragment.l(), R.string.must_select_answer, Toast.LENGTH_SHORT).show();
          return;
        }
      case 1:
        ExamController questionState3 = this.fragment.questionState;
        // Both kinds call showNext. The offset and buttons are then refreshed the same way as
        // after an answer.
        switch (questionState3.kind) {
            case 20:
          ((QuizNavigator) questionState3.primary).showNext();
                break;
            default:
          ((QuizNavigator) questionState3.primary).showNext();
                break;
        }
        this.fragment.questionState.getOffset();

        this.fragment.answerViewModel.answersInput.j(this.fragment.questionState.getOffset());
        this.fragment.questionState.styleButton(this.fragment.nextRightButton);
        this.fragment.questionState.decorateButton(this.fragment.nextLeftButton);
        return;
      case 2:
        ExamController questionState4 = this.fragment.questionState;
        switch (questionState4.kind) {
            case 20:
          ((QuizNavigator) questionState4.primary).showPrevious();
                break;
            default:
          ((QuizNavigator) questionState4.primary).showPrevious();
                break;
        }
        this.fragment.questionState.getOffset();

        this.fragment.answerViewModel.answersInput.j(this.fragment.questionState.getOffset());
        this.fragment.questionState.styleButton(this.fragment.nextRightButton);
        this.fragment.questionState.decorateButton(this.fragment.nextLeftButton);
        return;
      default:
        int fragmentUnset = ChapterFragment.UNSET;
        // Builds an Intent for FreeResultActivity and passes it to the fragment.
        FragmentActivity activity = this.fragment.j();
        int i = FreeResultActivity.UNSET;
        this.fragment.T(new Intent(activity, FreeResultActivity.class));
        return;
    }
  }
}
