package app.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.welritor.app.ResultActivity;
import com.welritor.permisodearmasdemo.R;

import app.collection.AnswerEntry;
import app.collection.AnswerList;
import app.shared.ExamController;
import app.data.AppUtils;
import navigation.QuizNavigator;
import app.collection.ext.ProgressState;
import grading.AnswerChecker;

import java.util.List;

/**
 * One click handler for the question screen; action 0 checks, 1 goes back, 2 skips, and any other
 * value opens the result screen.
 */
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
            case 0:
                QuestionFragment fragment = this.fragment;
                // Checking needs at least one selected answer; with none, only a toast is shown.
                int size = fragment.progress.answers.size();
                int i = R.string.must_select_answer;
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
                    // The state is refreshed after checking and before moving on, so the move sees
                    // the checked result.
                    fragment.quizNavigator.syncUpdateState();
                    ExamController navigator2 = fragment.quizNavigator;
                    switch (navigator2.typeTag) {
                        case 20:
                            ((QuizNavigator) navigator2.primaryItem).dropAnswered();
                            break;
                        default:
                            ((QuizNavigator) navigator2.primaryItem).dropAnswered();
                            break;
                    }
                    AnswerChecker answerTracker = fragment.checker;
                    // Once the answer is checked (no longer update_state), a wrong one adds an error
                    // entry with its order and date, and a right one removes one of the question's.
                    if (!((ProgressState) answerTracker.progress).updateState && !answerTracker.isCorrect()) {
                        ((AnswerEntry) answerTracker.entry).questionId = ((ProgressState) answerTracker.progress).questionId;
                        AnswerList answerList = (AnswerList) answerTracker.errors;
                        ((AnswerEntry) answerTracker.entry).orderId = answerList.size();
                        ((AnswerEntry) answerTracker.entry).answerDate = AppUtils.formatCurrentDate();
                        ((AnswerList) answerTracker.errors).entries.add((AnswerEntry) answerTracker.entry);
                    } else if (!((ProgressState) answerTracker.progress).updateState && answerTracker.isCorrect()) {
                        for (Object item : ((AnswerList) answerTracker.errors).entries) {
                            AnswerEntry entry = (AnswerEntry) item;
                            if (((ProgressState) answerTracker.progress).questionId == entry.questionId) {
                                List<AnswerEntry> list = ((AnswerList) answerTracker.errors).entries;
                                list.remove(list.indexOf(entry));
                                break;
                            }
                        }
                    }
                    AnswerListViewModel answersViewModel = fragment.answersViewModel;
                    int currentIndex = fragment.quizNavigator.currentQuestionId();
                    MutableLiveData answersInput = answersViewModel.answersInput;
                    // Setting the new index updates the answers list, and both navigation buttons
                    // are rebound to the new position.
                    answersInput.setValue(currentIndex);
                    ExamController navigator3 = fragment.quizNavigator;
                    navigator3.bindNext(fragment.nextRightButton);
                    ExamController navigator4 = fragment.quizNavigator;
                    navigator4.bindPrevious(fragment.nextLeftButton);
                    return;
                }
                Toast.makeText(fragment.requireContext(), i, 0).show();
                return;
            case 1:
                QuestionFragment fragment2 = this.fragment;
                ExamController navigator5 = fragment2.quizNavigator;
                switch (navigator5.typeTag) {
                    case 20:
                        ((QuizNavigator) navigator5.primaryItem).stepBack();
                        break;
                    default:
                        ((QuizNavigator) navigator5.primaryItem).stepBack();
                        break;
                }
                fragment2.quizNavigator.currentQuestionId();
                AnswerListViewModel answersViewModel2 = fragment2.answersViewModel;
                int currentIndex2 = fragment2.quizNavigator.currentQuestionId();
                answersViewModel2.answersInput.setValue(currentIndex2);
                ExamController navigator6 = fragment2.quizNavigator;
                navigator6.bindNext(fragment2.nextRightButton);
                ExamController navigator7 = fragment2.quizNavigator;
                navigator7.bindPrevious(fragment2.nextLeftButton);
                return;
            case 2:
                QuestionFragment fragment3 = this.fragment;
                ExamController navigator8 = fragment3.quizNavigator;
                switch (navigator8.typeTag) {
                    case 20:
                        ((QuizNavigator) navigator8.primaryItem).stepForward();
                        break;
                    default:
                        ((QuizNavigator) navigator8.primaryItem).stepForward();
                        break;
                }
                fragment3.quizNavigator.currentQuestionId();
                AnswerListViewModel answersViewModel3 = fragment3.answersViewModel;
                int currentIndex3 = fragment3.quizNavigator.currentQuestionId();
                answersViewModel3.answersInput.setValue(currentIndex3);
                ExamController navigator9 = fragment3.quizNavigator;
                navigator9.bindNext(fragment3.nextRightButton);
                ExamController navigator10 = fragment3.quizNavigator;
                navigator10.bindPrevious(fragment3.nextLeftButton);
                return;
            default:
                int i2 = QuestionFragment.DEFAULT_CHAPTER;
                QuestionFragment fragment4 = this.fragment;
                FragmentActivity activity = fragment4.requireActivity();
                Object section = fragment4.sectionViewModel.sectionInput.getValue();
                // a value that was never set reads as null
                String sb = "theme" + section;
                int i3 = ResultActivity.NONE;
                Intent intent = new Intent(activity, ResultActivity.class);
                // The result screen reads the chapter under "arg_chapter_id", in the same "theme"
                // plus number form as themeTag.
                intent.putExtra("arg_chapter_id", sb);
                fragment4.startActivity(intent);
                return;
        }
    }
}
