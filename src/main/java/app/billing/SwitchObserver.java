package app.billing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.i4_2;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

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
                // Branch 0 expects an i4_2 binding as target and a listing.DisplayItem as the
                // value.
                i4_2 binding = (i4_2) target;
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
                controllers.ExamController examController = (controllers.ExamController) target;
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
                models.AnswerSet answers = (sessions.ExamSession) arg1;

                // The refill below runs only when both the pool and the session are empty, so a
                // partly answered session never triggers it.
                controllers.ExamController state = fragment.examController;
                // Both pools exhausted: refill the pending pool with every question id.
                if (((sessions.ExamHelpState) state.pool).isEmpty() && ((sessions.ExamSession) state.delegate).isEmpty()) {
                    // The refilled pool holds every question id from the tracker, and
                    // completedTimes counts how many full passes have been made.
                    models.AnswerSet exams = (sessions.ExamHelpState) state.pool;
                    tracking.AnswerTracker answerTracker = (tracking.AnswerTracker) state.repository;
                    ArrayList questions = new ArrayList<>();
                    List<models.Question> currentQuestions = (List<models.Question>) answerTracker.questions();
                    for (models.Question q : currentQuestions)
                        questions.add(Integer.valueOf(q.id));

                    exams.ids = questions;
                    ((sessions.ExamHelpState) state.pool).completedTimes = ((sessions.ExamHelpState) state.pool).completedTimes + 1;
                }

                // Draw random ids from the pool until the session holds 20 questions.
                if (((sessions.ExamSession) state.delegate).isEmpty()) {
                    // The loop stops at 20 ids or when the pool runs dry, so a pool of 7 ids gives
                    // a 7-question session.
                    while (((sessions.ExamSession) state.delegate).size() < 20 && !((sessions.ExamHelpState) state.pool).isEmpty()) {
                        int size = ((sessions.ExamHelpState) state.pool).size();
                        // Math.random() is below 1, so position stays within 0..size-1; with size
                        // 10 and a draw of 0.37 the position is 3.
                        int position = (int) (Math.random() * size);
                        int item = (Integer) ((sessions.ExamHelpState) state.pool).get(position);
                        // A drawn id already in the session is left in the pool and drawn again
                        // later, so duplicates never enter the session.
                        if (!((models.AnswerSet) state.delegate).ids.contains(item)) {
                            ((models.AnswerSet) state.delegate).ids.add(item);
                            ((sessions.ExamHelpState) state.pool).removeAt(position);
                        }
                    }

                    sessions.ExamSession session = (sessions.ExamSession) state.delegate;
                    // The size field is kept as a snapshot of how many ids were actually drawn.
                    session.size = session.size();
                }

                // The three placeholders are filled, in order, with the help-state size, the
                // number of exam questions and the number of answers.
                fragment.completedText.setText(fragment.getResources().getString(R.string.completed_questions,
                        String.valueOf(fragment.helpState.size()), String.valueOf(fragment.examState.questions().size()),
                        String.valueOf(answers.size())));
                fragment.simulatorCompletedText.setText(fragment.getResources().getString(R.string.questionnaire_completed_times_title,
                        String.valueOf(fragment.helpState.completedTimes)));
                break;
            }
            case 3: {
                // Branch 3 renders one chapter question; its note and hint are always blanked,
                // unlike branch 4.
                chapters.ChapterFragment theFragment = (chapters.ChapterFragment) target;
                models.Question startQuestion = (models.Question) arg1;

                utils.ViewUtils.setTextOrEmpty(theFragment.noteText, "");
                utils.ViewUtils.setTextOrEmpty(theFragment.hintText, "");
                theFragment.questionText.setText(startQuestion.text);
                theFragment.answerEntry = new models.AnswerEntry();
                // A new checker is built for every question, so mistake counts below reflect only
                // this question's checker state.
                theFragment.checker = new grading.AnswerChecker(startQuestion.answers, theFragment.progress.answers,
                        theFragment.progress, theFragment.answerList);

                Resources resources = theFragment.getResources();
                scoring.ScoreTextBinder decoratedTextView = new scoring.ScoreTextBinder(resources,
                        theFragment.progress.clearAnswers, theFragment.checker, theFragment.resultText, 1);
                decoratedTextView.bind();

                // Width is reset to 0 before the text is set.
                theFragment.footnoteText.setWidth(0);
                theFragment.footnoteText.setText(startQuestion.footnote);
                // Stored answers are cleared only after the score binder has read them.
                if (theFragment.progress.clearAnswers)
                    theFragment.progress.answers.clear();

                records.PurchaseRecord recyclerIndexType = new records.PurchaseRecord(theFragment.imageOverlay, theFragment.overlayImage);
                // The full display size is the target for image downsampling.
                int widthPt = theFragment.controller.context().getResources().getDisplayMetrics().widthPixels;
                int heightPt = theFragment.controller.context().getResources().getDisplayMetrics().heightPixels;
                ComponentFactory.loadOptimizedImage(theFragment.questionImage, startQuestion, recyclerIndexType, widthPt, heightPt);

                exam.RadioAdapterListener adapter = new exam.RadioAdapterListener(theFragment.controller, startQuestion.answers,
                        recyclerIndexType, new callbacks.FragmentCallback(13, theFragment), 1);
                theFragment.answersRecycler.setAdapter(adapter);
                theFragment.titleButton.setText(theFragment.controller.currentLabel());
                String questionIdString = theFragment.controller.displayNumber() + "/" + theFragment.tracker.questionIds().size();
                theFragment.counterText.setText(questionIdString);

                Drawable startQuestionBg;
                // The badge is green with no mistakes on this question and red otherwise; the
                // total badge below applies the same rule to the whole answer list.
                if (theFragment.checker.mistakes() == 0) {
                    startQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    startQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                theFragment.mistakesBadge.setBackground(startQuestionBg);
                theFragment.mistakesBadge.setText(String.valueOf(theFragment.checker.mistakes()));

                Drawable endQuestionBg;
                if (((models.AnswerList) theFragment.checker.answerList).errorCount() == 0) {
                    endQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    endQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                theFragment.totalMistakesBadge.setBackground(endQuestionBg);
                theFragment.totalMistakesBadge.setText(String.valueOf(((models.AnswerList) theFragment.checker.answerList).errorCount()));
                theFragment.repeatsText.setText(String.valueOf(theFragment.progress.chapterRepeats));
                break;
            }
            case 4: {
                // Branch 4 mirrors branch 3 for the quiz screen, but shows the question's note and
                // hint and uses an AnswerTracker as checker.
                app.quiz.QuestionFragment questionFragment = (app.quiz.QuestionFragment) target;
                models.Question question = (models.Question) arg1;
                utils.ViewUtils.setTextOrEmpty(questionFragment.noteText, question.note);
                utils.ViewUtils.setTextOrEmpty(questionFragment.hintText, question.hint);
                questionFragment.questionText.setText(question.text);
                questionFragment.answerEntry = new models.AnswerEntry();
                questionFragment.checker = new tracking.AnswerTracker(question.answers, questionFragment.progress.answers,
                        questionFragment.progress, questionFragment.answerList, questionFragment.answerEntry);

                Resources resources = questionFragment.getResources();
                scoring.ScoreTextBinder textDecorator = new scoring.ScoreTextBinder(resources, questionFragment.progress.clearAnswers,
                        questionFragment.checker, questionFragment.resultText, 0);
                textDecorator.bind();

                questionFragment.footnoteText.setWidth(0);
                questionFragment.footnoteText.setText(question.footnote);
                if (questionFragment.progress.clearAnswers) {
                    questionFragment.progress.answers.clear();
                }

                records.PurchaseRecord imageRecord = new records.PurchaseRecord(questionFragment.imageOverlay, questionFragment.overlayImage);
                int widthPt = questionFragment.controller.context().getResources().getDisplayMetrics().widthPixels;
                int heightPt = questionFragment.controller.context().getResources().getDisplayMetrics().heightPixels;
                ComponentFactory.loadOptimizedImage(questionFragment.questionImage, question, imageRecord, widthPt, heightPt);

                controllers.ExamController examController = questionFragment.controller;
                callbacks.FragmentCallback listener = new callbacks.FragmentCallback(14, questionFragment);
                exam.RadioAdapterListener adapter = new exam.RadioAdapterListener(examController, question.answers,
                        imageRecord, listener, 2);
                questionFragment.answersRecycler.setAdapter(adapter);
                questionFragment.titleButton.setText(questionFragment.controller.currentLabel());
                String questionNumber = questionFragment.controller.displayNumber() + "/" + questionFragment.tracker.questionIds().size();
                questionFragment.counterText.setText(questionNumber);

                Drawable answerBg;
                if (questionFragment.checker.mistakes() == 0) {
                    answerBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    answerBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                questionFragment.mistakesBadge.setBackground(answerBg);
                questionFragment.mistakesBadge.setText(String.valueOf(questionFragment.checker.mistakes()));
                Drawable endQuestionBg;
                if (((models.AnswerList) questionFragment.checker.answerList).errorCount() == 0) {
                    endQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    endQuestionBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                questionFragment.totalMistakesBadge.setBackground(endQuestionBg);
                questionFragment.totalMistakesBadge.setText(String.valueOf(((models.AnswerList) questionFragment.checker.answerList).errorCount()));
                questionFragment.repeatsText.setText(String.valueOf(questionFragment.progress.chapterRepeats));
                // Finish is shown only on the last question, when the display number equals the id
                // count, and only after at least one chapter repeat.
                questionFragment.finishButton.setVisibility(questionFragment.controller.displayNumber() == questionFragment.tracker.questionIds().size()
                        && questionFragment.progress.chapterRepeats > 0 ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                // The default branch builds the results list for the chapter id given as the
                // value; answers come from the store of kind 0.
                resultscreen.ResultsFragment fragmentEx = (resultscreen.ResultsFragment) target;
                String state = (String) arg1;

                tracking.AnswerTracker answerSetProvider = new tracking.AnswerTracker(fragmentEx.l(), state);
                Context mContext = (Context) answerSetProvider.context;
                String mode = (String) answerSetProvider.chapterId;
                models.AnswerList answers = new app.quiz.json.JsonStore(0, mContext, mode).loadAnswers();

                records.PurchaseRecord recyclerIndexType = new records.PurchaseRecord(fragmentEx.imageOverlay, fragmentEx.overlayImage);
                // Fixed size lets the list skip relayout when item content changes.
                fragmentEx.resultsRecycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentEx.l());
                fragmentEx.resultsRecycler.setLayoutManager(layoutManager);

                app.results.ExamResultAdapter adapter = new app.results.ExamResultAdapter(answerSetProvider, answers, recyclerIndexType, 1);
                fragmentEx.resultsRecycler.setAdapter(adapter);
            }
        }
    }
}
