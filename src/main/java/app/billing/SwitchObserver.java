package app.billing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import binding.BuyViews;

import com.welritor.permisodearmasdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches one LiveData observer type over several screens: the int chosen at construction picks
 * which branch runs, and that branch casts target and the emitted value to fixed types, so a wrong
 * pairing fails with ClassCastException.
 */
public final class SwitchObserver implements Observer {
    public final int type; // selects the branch taken in onChanged
    public final Object target; // the binding or fragment that branch updates

    public SwitchObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg1) {
        switch (type) {
            case 0: {
                // Branch 0 expects a buy panel's BuyViews as target and a listing.DisplayItem as the
                // value.
                BuyViews binding = (BuyViews) target;
                listing.DisplayItem item = (listing.DisplayItem) arg1;

                ((TextView) binding.c).setText(item.title);
                ((TextView) binding.g).setText(item.subtitle);
                // The action button keeps its previous text when the item has no action.
                if (item.action() != null) {
                    ((Button) binding.f).setText(item.action().label);
                }
                break;
            }
            case 1: {
                app.shared.ExamController examController = (app.shared.ExamController) target;
                // A null list is allowed and simply skipped; each element is handed to a
                // TaskConsumer of kind 3 bound to the controller.
                Iterable results = (List) arg1;
                if (results != null) {
                    results.forEach(new TaskConsumer(3, examController));
                }

                break;
            }
            case 2: {
                // Branch 2 runs when the session changes: it refills the pool if needed, draws a
                // new session, then updates the completed counters.
                exam.ExamFragment fragment = (exam.ExamFragment) target;
                exam.ExamSession answers = (exam.ExamSession) arg1;

                // The refill below runs only when both the pool and the session are empty, so a
                // partly answered session never triggers it.
                app.shared.ExamController state = fragment.examController;
                // Both pools exhausted: refill the pending pool with every question id.
                if (((exam.ExamHelpState) state.tertiaryItem).fullQuestions.isEmpty() && ((exam.ExamSession) state.primaryItem).questions.isEmpty()) {
                    // The refilled pool holds every question id from the tracker, and
                    // questionnaireRepeat counts how many full passes have been made.
                    exam.ExamHelpState exams = (exam.ExamHelpState) state.tertiaryItem;
                    tracking.AnswerTracker answerTracker = (tracking.AnswerTracker) state.secondaryItem;
                    ArrayList questions = new ArrayList<>();
                    List<model.Question> currentQuestions = (List<model.Question>) answerTracker.getQuestions();
                    for (model.Question q : currentQuestions)
                        questions.add(Integer.valueOf(q.id));

                    exams.fullQuestions = questions;
                    ((exam.ExamHelpState) state.tertiaryItem).questionnaireRepeat = ((exam.ExamHelpState) state.tertiaryItem).questionnaireRepeat + 1;
                }

                // Draw random ids from the pool until the session holds 20 questions.
                if (((exam.ExamSession) state.primaryItem).questions.isEmpty()) {
                    // The loop stops at 20 ids or when the pool runs dry, so a pool of 7 ids gives
                    // a 7-question session.
                    while (((exam.ExamSession) state.primaryItem).questions.size() < 20 && !((exam.ExamHelpState) state.tertiaryItem).fullQuestions.isEmpty()) {
                        int size = ((exam.ExamHelpState) state.tertiaryItem).fullQuestions.size();
                        // Math.random() is below 1, so position stays within 0..size-1; with size
                        // 10 and a draw of 0.37 the position is 3.
                        int position = (int) (Math.random() * size);
                        int item = (Integer) ((exam.ExamHelpState) state.tertiaryItem).fullQuestions.get(position);
                        // A drawn id already in the session is left in the pool and drawn again
                        // later, so duplicates never enter the session.
                        if (!((exam.ExamSession) state.primaryItem).questions.contains(item)) {
                            ((exam.ExamSession) state.primaryItem).questions.add(item);
                            ((exam.ExamHelpState) state.tertiaryItem).fullQuestions.remove(position);
                        }
                    }

                    exam.ExamSession session = (exam.ExamSession) state.primaryItem;
                    // The size field is kept as a snapshot of how many ids were actually drawn.
                    session.numberOfQuestionsOnExam = session.questions.size();
                }

                // The three placeholders are filled, in order, with the help-state size, the
                // questions left in the exam and the exam's question count.
                fragment.completedText.setText(fragment.getResources().getString(R.string.completed_questions,
                        String.valueOf(fragment.helpState.fullQuestions.size()), String.valueOf(fragment.examState.questions.size()),
                        String.valueOf(answers.numberOfQuestionsOnExam)));
                fragment.simulatorCompletedText.setText(fragment.getResources().getString(R.string.questionnaire_completed_times_title,
                        String.valueOf(fragment.helpState.questionnaireRepeat)));
                break;
            }
            case 3: {
                // Branch 3 renders one chapter question; its note and hint are always blanked,
                // unlike branch 4.
                app.ui.ChapterFragment theFragment = (app.ui.ChapterFragment) target;
                model.Question startQuestion = (model.Question) arg1;

                common.ViewUtils.setTextOrEmpty(theFragment.temaryText, "");
                common.ViewUtils.setTextOrEmpty(theFragment.subtemaryText, "");
                theFragment.questionNumberText.setText(startQuestion.number);
                theFragment.chapterStore = new app.collection.AnswerEntry();
                // A new checker is built for every question, so mistake counts below reflect only
                // this question's checker state.
                theFragment.checker = new grading.AnswerChecker(startQuestion.answers, theFragment.progress.answers,
                        theFragment.progress, theFragment.answerStore, theFragment.chapterStore);

                Resources resources = theFragment.getResources();
                scoring.ScoreTextBinder decoratedTextView = new scoring.ScoreTextBinder(resources,
                        theFragment.progress.updateState, theFragment.checker, theFragment.correctIndicatorText, 1);
                decoratedTextView.bind();

                // Width is reset to 0 before the text is set.
                theFragment.questionTitleText.setWidth(0);
                theFragment.questionTitleText.setText(startQuestion.text);
                // Stored answers are cleared only after the score binder has read them.
                if (theFragment.progress.updateState)
                    theFragment.progress.answers.clear();

                records.PurchaseRecord recyclerIndexType = new records.PurchaseRecord(theFragment.zoomContainer, theFragment.expandedImage);
                // The full display size is the target for image downsampling.
                int widthPt = theFragment.questionState.getContext().getResources().getDisplayMetrics().widthPixels;
                int heightPt = theFragment.questionState.getContext().getResources().getDisplayMetrics().heightPixels;
                ComponentFactory.loadOptimizedImage(theFragment.thumbIcon, startQuestion, recyclerIndexType, widthPt, heightPt);

                exam.RadioAdapterListener adapter = new exam.RadioAdapterListener(theFragment.questionState, startQuestion.answers,
                        recyclerIndexType, new callbacks.FragmentCallback(13, theFragment), 1);
                theFragment.answersRecycler.setAdapter(adapter);
                theFragment.checkButton.setText(((navigation.QuizNavigator) theFragment.questionState.primaryItem).getLabelResId());
                String questionIdString = theFragment.questionState.remainingCount() + "/" + theFragment.questionLiveData.getQuestionIds().size();
                theFragment.remainingText.setText(questionIdString);

                Drawable startQuestionBg;
                // The badge is green with no mistakes on this question and red otherwise; the
                // total badge below applies the same rule to the whole answer list.
                if (theFragment.checker.mistakes() == 0) {
                    startQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    startQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                theFragment.questionErrorsText.setBackground(startQuestionBg);
                theFragment.questionErrorsText.setText(String.valueOf(theFragment.checker.mistakes()));

                Drawable endQuestionBg;
                if (theFragment.checker.errors.size() == 0) {
                    endQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    endQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                theFragment.chapterErrorsText.setBackground(endQuestionBg);
                theFragment.chapterErrorsText.setText(String.valueOf(theFragment.checker.errors.size()));
                theFragment.chapterRepeatsText.setText(String.valueOf(theFragment.progress.chapterRepeats));
                break;
            }
            case 4: {
                // Branch 4 mirrors branch 3 for the quiz screen, but shows the question's note and
                // hint and gives its checker the error entry a wrong answer adds.
                app.quiz.QuestionFragment questionFragment = (app.quiz.QuestionFragment) target;
                model.Question question = (model.Question) arg1;
                common.ViewUtils.setTextOrEmpty(questionFragment.temaryText, question.temary);
                common.ViewUtils.setTextOrEmpty(questionFragment.subtemaryText, question.subtemary);
                questionFragment.questionNumberText.setText(question.number);
                questionFragment.answerEntry = new app.collection.AnswerEntry();
                questionFragment.checker = new grading.AnswerChecker(question.answers, questionFragment.progress.answers,
                        questionFragment.progress, questionFragment.answerList, questionFragment.answerEntry);

                Resources resources = questionFragment.getResources();
                scoring.ScoreTextBinder textDecorator = new scoring.ScoreTextBinder(resources, questionFragment.progress.updateState,
                        questionFragment.checker, questionFragment.correctAnswerText, 0);
                textDecorator.bind();

                questionFragment.questionTitleText.setWidth(0);
                questionFragment.questionTitleText.setText(question.text);
                if (questionFragment.progress.updateState) {
                    questionFragment.progress.answers.clear();
                }

                records.PurchaseRecord imageRecord = new records.PurchaseRecord(questionFragment.zoomContainer, questionFragment.expandedImageView);
                int widthPt = questionFragment.quizNavigator.getContext().getResources().getDisplayMetrics().widthPixels;
                int heightPt = questionFragment.quizNavigator.getContext().getResources().getDisplayMetrics().heightPixels;
                ComponentFactory.loadOptimizedImage(questionFragment.thumbImageView, question, imageRecord, widthPt, heightPt);

                app.shared.ExamController examController = questionFragment.quizNavigator;
                callbacks.FragmentCallback listener = new callbacks.FragmentCallback(14, questionFragment);
                exam.RadioAdapterListener adapter = new exam.RadioAdapterListener(examController, question.answers,
                        imageRecord, listener, 2);
                questionFragment.answersRecycler.setAdapter(adapter);
                questionFragment.checkButton.setText(((navigation.QuizNavigator) questionFragment.quizNavigator.primaryItem).getLabelResId());
                String questionNumber = questionFragment.quizNavigator.remainingCount() + "/" + questionFragment.answerTracker.getQuestionIds().size();
                questionFragment.remainingQuestionsText.setText(questionNumber);

                Drawable answerBg;
                if (questionFragment.checker.mistakes() == 0) {
                    answerBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    answerBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                questionFragment.questionErrorsText.setBackground(answerBg);
                questionFragment.questionErrorsText.setText(String.valueOf(questionFragment.checker.mistakes()));
                Drawable endQuestionBg;
                if (questionFragment.checker.errors.size() == 0) {
                    endQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    endQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                questionFragment.chapterErrorsText.setBackground(endQuestionBg);
                questionFragment.chapterErrorsText.setText(String.valueOf(questionFragment.checker.errors.size()));
                questionFragment.chapterRepeatsText.setText(String.valueOf(questionFragment.progress.chapterRepeats));
                // The results button is shown only at a round's start, when the pending count equals the id
                // count, and only after at least one chapter repeat.
                questionFragment.errorHistoryButton.setVisibility(questionFragment.quizNavigator.remainingCount() == questionFragment.answerTracker.getQuestionIds().size()
                        && questionFragment.progress.chapterRepeats > 0 ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                // The default branch builds the results list for the chapter id given as the
                // value; answers come from the store of kind 0.
                app.results.ResultFragment fragmentEx = (app.results.ResultFragment) target;
                String state = (String) arg1;

                tracking.AnswerTracker answerSetProvider = new tracking.AnswerTracker(fragmentEx.requireContext(), state);
                Context mContext = (Context) answerSetProvider.context;
                String mode = (String) answerSetProvider.chapterId;
                app.collection.AnswerList answers = new app.quiz.json.JsonStore(0, mContext, mode).loadErrors();

                records.PurchaseRecord recyclerIndexType = new records.PurchaseRecord(fragmentEx.zoomContainer, fragmentEx.expandedImage);
                // Fixed size lets the list skip relayout when item content changes.
                fragmentEx.resultsRecycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentEx.requireContext());
                fragmentEx.resultsRecycler.setLayoutManager(layoutManager);

                app.results.ExamResultAdapter adapter = new app.results.ExamResultAdapter(answerSetProvider, answers, recyclerIndexType, 1);
                fragmentEx.resultsRecycler.setAdapter(adapter);
            }
        }
    }
}
