/*
 * Handles the buttons of a ChapterFragment question page, chosen by the action code given at
 * construction. Action 0 works on the recorded answers, action 1 steps to the next question,
 * action 2 to the previous one, and any other code opens FreeResultActivity. Each navigation path
 * ends by pushing the new current question id into the fragment's answerViewModel, whose question
 * LiveData follows it, and by rebinding the two next buttons.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welritor.app.FreeResultActivity;
import com.welritor.permisodearmasdemo.R;

import app.shared.ExamController;
import navigation.QuizNavigator;

public final class ActionClickListener implements View.OnClickListener {
  public final int action;
  public final ChapterFragment fragment;

  public ActionClickListener(ChapterFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    switch (this.action) {
      case 0: {
        // Goes on only when fragment.progress holds at least one answer; otherwise only the
        // must_select_answer toast is shown and no state changes.
        if (this.fragment.progress.answers.size() > 0) {
          ExamController navigator = this.fragment.quizNavigator;
          // Either kind switches to the other state (the answer shown, or the next one to check)
          // before the cached value and state are refreshed.
          switch (navigator.typeTag) {
              case 20:
            ((QuizNavigator) navigator.primaryItem).switchState(navigator);
                  break;
              default:
            ((QuizNavigator) navigator.primaryItem).switchState(navigator);
                  break;
          }
          // Runs after the state switch and before dropAnswered.
          this.fragment.quizNavigator.syncUpdateState();
          switch (navigator.typeTag) {
              case 20:
                  ((QuizNavigator) navigator.primaryItem).dropAnswered();
                  break;
              default:
                  ((QuizNavigator) navigator.primaryItem).dropAnswered();
                  break;
          }
          this.fragment.checker.record();

          // currentQuestionId is read only after the state calls above. Both next buttons are then
          // restyled and hidden.
          this.fragment.answerViewModel.questionId.setValue(this.fragment.quizNavigator.currentQuestionId());
          this.fragment.quizNavigator.bindNext(this.fragment.nextRightButton);
          this.fragment.quizNavigator.bindPrevious(this.fragment.nextLeftButton);
          // Unlike actions 1 and 2, this path leaves both next buttons hidden after rebinding
          // them.
          this.fragment.nextRightButton.setVisibility(View.GONE);
          this.fragment.nextLeftButton.setVisibility(View.GONE);
          return;
        } else {
          Toast.makeText(this.fragment.requireContext(), R.string.must_select_answer, Toast.LENGTH_SHORT).show();
          return;
        }
      }
      // The cast of primaryItem to QuizNavigator is made for every typeTag and throws
      // ClassCastException if it holds another type.
      case 1: {
        ExamController navigator = this.fragment.quizNavigator;
        // Both kinds step forward. The question and buttons are then refreshed the same way as
        // after an answer.
        switch (navigator.typeTag) {
            case 20:
          ((QuizNavigator) navigator.primaryItem).stepForward();
                break;
            default:
          ((QuizNavigator) navigator.primaryItem).stepForward();
                break;
        }
        this.fragment.answerViewModel.questionId.setValue(this.fragment.quizNavigator.currentQuestionId());
        this.fragment.quizNavigator.bindNext(this.fragment.nextRightButton);
        this.fragment.quizNavigator.bindPrevious(this.fragment.nextLeftButton);
        return;
      }
      // Same as action 1, except that it steps back.
      case 2: {
        ExamController navigator = this.fragment.quizNavigator;
        switch (navigator.typeTag) {
            case 20:
          ((QuizNavigator) navigator.primaryItem).stepBack();
                break;
            default:
          ((QuizNavigator) navigator.primaryItem).stepBack();
                break;
        }
        this.fragment.answerViewModel.questionId.setValue(this.fragment.quizNavigator.currentQuestionId());
        this.fragment.quizNavigator.bindNext(this.fragment.nextRightButton);
        this.fragment.quizNavigator.bindPrevious(this.fragment.nextLeftButton);
        return;
      }
      default:
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        FragmentActivity activity = this.fragment.requireActivity();
        this.fragment.startActivity(new Intent(activity, FreeResultActivity.class));
        return;
    }
  }
}
