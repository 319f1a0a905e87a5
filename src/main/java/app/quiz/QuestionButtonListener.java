/*
 * Handles the question screen's buttons, and the action number fixed at construction decides what
 * a click does. Action 0 checks the selected answers, 1 steps back, 2 steps forward, and any other
 * value opens the results screen for the current section. The first three act on the fragment's
 * quizNavigator. Each then sets the answers model's questionId to the navigator's current
 * question, so the shown question is derived again, and rebinds the right and left arrow buttons.
 * All state lives in the fragment and its models; the listener holds only its fragment and action.
 */
package app.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.welritor.app.ResultActivity;
import com.welritor.permisodearmasdemo.R;

import app.shared.ExamController;
import navigation.QuizNavigator;

public final class QuestionButtonListener implements View.OnClickListener {

    public final int action;
    public final QuestionFragment fragment;

    public QuestionButtonListener(QuestionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                QuestionFragment fragment = this.fragment;
                // An empty progress.answers shows only the must_select_answer toast and leaves the
                // navigator, checker and models untouched.
                int size = fragment.progress.answers.size();
                int messageId = R.string.must_select_answer;
                if (size > 0) {
                    ExamController navigator = fragment.quizNavigator;
                    // Both modes switch to the other state (answer shown, or next to answer); moving on
                    // works the same in both.
                    switch (navigator.typeTag) {
                        case 20:
                            ((QuizNavigator) navigator.primaryItem).switchState(navigator);
                            break;
                        default:
                            ((QuizNavigator) navigator.primaryItem).switchState(navigator);
                            break;
                    }
                    // The steps run in the order switch state, sync, drop answered, record. The
                    // current question id is read only after all of them, so it reflects the
                    // navigator's final position.
                    fragment.quizNavigator.syncUpdateState();
                    switch (navigator.typeTag) {
                        case 20:
                            ((QuizNavigator) navigator.primaryItem).dropAnswered();
                            break;
                        default:
                            ((QuizNavigator) navigator.primaryItem).dropAnswered();
                            break;
                    }
                    fragment.checker.record();
                    AnswerListViewModel answersViewModel = fragment.answersViewModel;
                    int currentId = fragment.quizNavigator.currentQuestionId();
                    MutableLiveData questionId = answersViewModel.questionId;
                    // Setting questionId makes AnswerListViewModel derive question again for this
                    // id through its mapper.
                    questionId.setValue(currentId);
                    // The arrow buttons are rebound after each move, in every action except the
                    // results one.
                    fragment.quizNavigator.bindNext(fragment.nextRightButton);
                    fragment.quizNavigator.bindPrevious(fragment.nextLeftButton);
                    return;
                }
                // requireContext throws if the fragment is no longer attached to a context.
                Toast.makeText(fragment.requireContext(), messageId, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                QuestionFragment fragment = this.fragment;
                ExamController navigator = fragment.quizNavigator;
                switch (navigator.typeTag) {
                    case 20:
                        ((QuizNavigator) navigator.primaryItem).stepBack();
                        break;
                    default:
                        ((QuizNavigator) navigator.primaryItem).stepBack();
                        break;
                }
                AnswerListViewModel answersViewModel = fragment.answersViewModel;
                int currentId = fragment.quizNavigator.currentQuestionId();
                answersViewModel.questionId.setValue(currentId);
                fragment.quizNavigator.bindNext(fragment.nextRightButton);
                fragment.quizNavigator.bindPrevious(fragment.nextLeftButton);
                return;
            }
            case 2: {
                QuestionFragment fragment = this.fragment;
                ExamController navigator = fragment.quizNavigator;
                switch (navigator.typeTag) {
                    case 20:
                        ((QuizNavigator) navigator.primaryItem).stepForward();
                        break;
                    default:
                        ((QuizNavigator) navigator.primaryItem).stepForward();
                        break;
                }
                AnswerListViewModel answersViewModel = fragment.answersViewModel;
                int currentId = fragment.quizNavigator.currentQuestionId();
                answersViewModel.questionId.setValue(currentId);
                fragment.quizNavigator.bindNext(fragment.nextRightButton);
                fragment.quizNavigator.bindPrevious(fragment.nextLeftButton);
                return;
            }
            default: {
                QuestionFragment fragment = this.fragment;
                FragmentActivity activity = fragment.requireActivity();
                Object section = fragment.sectionViewModel.sectionNumber.getValue();
                // a value that was never set reads as null
                String chapterId = "theme" + section;
                Intent intent = new Intent(activity, ResultActivity.class);
                intent.putExtra("arg_chapter_id", chapterId);
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
