/*
 * Acts as a LiveData observer whose kind picks how an emitted value updates its target. Kind 0
 * fills a buy panel's texts, kind 1 passes each element of a list to a TaskConsumer, and kind 2
 * refills and draws the exam's question set, then shows its counts. Kinds 3 and 4 render a
 * question on the chapter and quiz fragments, which register them only after setting the tracker,
 * progress, error list and navigator that they read. Any other kind lists a chapter's saved errors
 * on a results fragment.
 */
package app.billing;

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

public final class SwitchObserver implements Observer {
    public final int kind; // selects the branch taken in onChanged
    public final Object target; // the binding or fragment that branch updates

    public SwitchObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg1) {
        switch (kind) {
            case 0: {
                // Branch 0 expects a buy panel's BuyViews as target and a listing.DisplayItem as the
                // value.
                BuyViews binding = (BuyViews) target;
                listing.DisplayItem item = (listing.DisplayItem) arg1;

                ((TextView) binding.c).setText(item.title);
                ((TextView) binding.g).setText(item.subtitle);
                // The button label changes only when the item has an action; otherwise it keeps
                // its previous text.
                if (item.action() != null) {
                    ((Button) binding.f).setText(item.action().label);
                }
                break;
            }
            case 1: {
                app.shared.ExamController examController = (app.shared.ExamController) target;
                Iterable results = (List) arg1;
                // A null list is ignored. Elements go, in iteration order, to a TaskConsumer of
                // kind 3 on the same controller.
                if (results != null) {
                    results.forEach(new TaskConsumer(3, examController));
                }

                break;
            }
            case 2: {
                exam.ExamFragment fragment = (exam.ExamFragment) target;
                exam.ExamSession examSession = (exam.ExamSession) arg1;

                // The controller holds the session as primaryItem, the answer tracker as
                // secondaryItem and the question pool as tertiaryItem.
                app.shared.ExamController controller = fragment.examController;
                // Both pools exhausted: refill the pending pool with every question id.
                if (((exam.ExamQuestionPool) controller.tertiaryItem).fullQuestions.isEmpty() && ((exam.ExamSession) controller.primaryItem).questions.isEmpty()) {
                    // The refilled pool holds every question id from the tracker, and
                    // questionnaireRepeat counts how many full passes have been made.
                    exam.ExamQuestionPool pool = (exam.ExamQuestionPool) controller.tertiaryItem;
                    tracking.AnswerTracker answerTracker = (tracking.AnswerTracker) controller.secondaryItem;
                    ArrayList questionIds = new ArrayList<>();
                    List<model.Question> allQuestions = answerTracker.getQuestions();
                    for (model.Question q : allQuestions)
                        questionIds.add(Integer.valueOf(q.id));

                    pool.fullQuestions = questionIds;
                    pool.questionnaireRepeat = pool.questionnaireRepeat + 1;
                }

                // Draw random ids from the pool until the session holds 20 questions.
                if (((exam.ExamSession) controller.primaryItem).questions.isEmpty()) {
                    // A drawn id already in the session stays in the pool and another draw is
                    // made. A new id moves from the pool to the session.
                    while (((exam.ExamSession) controller.primaryItem).questions.size() < 20 && !((exam.ExamQuestionPool) controller.tertiaryItem).fullQuestions.isEmpty()) {
                        int size = ((exam.ExamQuestionPool) controller.tertiaryItem).fullQuestions.size();
                        int position = (int) (Math.random() * size);
                        int questionId = (Integer) ((exam.ExamQuestionPool) controller.tertiaryItem).fullQuestions.get(position);
                        if (!((exam.ExamSession) controller.primaryItem).questions.contains(questionId)) {
                            ((exam.ExamSession) controller.primaryItem).questions.add(questionId);
                            ((exam.ExamQuestionPool) controller.tertiaryItem).fullQuestions.remove(position);
                        }
                    }

                    exam.ExamSession session = (exam.ExamSession) controller.primaryItem;
                    // The exam size is what was actually drawn: a pool of 12 ids gives an exam of
                    // 12, while 50 ids give 20 and leave 30 in the pool.
                    session.numberOfQuestionsOnExam = session.questions.size();
                }

                // The three placeholders are filled, in order, with the pool size, the
                // questions left in the exam and the exam's question count.
                fragment.completedText.setText(fragment.getResources().getString(R.string.completed_questions,
                        String.valueOf(fragment.questionPool.fullQuestions.size()), String.valueOf(fragment.examState.questions.size()),
                        String.valueOf(examSession.numberOfQuestionsOnExam)));
                // The second title shows the pass counter, which grows by one with each refill
                // above.
                fragment.simulatorCompletedText.setText(fragment.getResources().getString(R.string.questionnaire_completed_times_title,
                        String.valueOf(fragment.questionPool.questionnaireRepeat)));
                break;
            }
            case 3: {
                app.ui.ChapterFragment fragment = (app.ui.ChapterFragment) target;
                model.Question question = (model.Question) arg1;

                // The chapter screen blanks both topic lines instead of showing the question's
                // own.
                common.ViewUtils.setTextOrEmpty(fragment.temaryText, "");
                common.ViewUtils.setTextOrEmpty(fragment.subtemaryText, "");
                fragment.questionNumberText.setText(question.number);
                // A fresh AnswerEntry and AnswerChecker are built for each emitted question, from
                // its answers and the fragment's progress and error list.
                fragment.answerEntry = new app.collection.AnswerEntry();
                fragment.checker = new grading.AnswerChecker(question.answers, fragment.progress.answers,
                        fragment.progress, fragment.answerList, fragment.answerEntry);

                Resources resources = fragment.getResources();
                // Mode 1 writes to correctIndicatorText; the quiz branch uses mode 0 on its own
                // text view.
                scoring.ScoreTextBinder scoreBinder = new scoring.ScoreTextBinder(resources,
                        fragment.progress.updateState, fragment.checker, fragment.correctIndicatorText, 1);
                scoreBinder.bind();

                fragment.questionTitleText.setWidth(0);
                fragment.questionTitleText.setText(question.text);
                // Saved answers are cleared only when updateState is set, and only after the
                // checker and score binder have been built with that list.
                if (fragment.progress.updateState)
                    fragment.progress.answers.clear();

                records.PurchaseRecord zoom = new records.PurchaseRecord(fragment.zoomContainer, fragment.expandedImage);
                // The display's pixel size is the requested size, so large images are halved only
                // while they stay at least as large as the screen.
                int screenWidth = fragment.quizNavigator.getContext().getResources().getDisplayMetrics().widthPixels;
                int screenHeight = fragment.quizNavigator.getContext().getResources().getDisplayMetrics().heightPixels;
                ComponentFactory.loadOptimizedImage(fragment.thumbIcon, question, zoom, screenWidth, screenHeight);

                exam.RadioAdapterListener adapter = new exam.RadioAdapterListener(fragment.quizNavigator, question.answers,
                        zoom, new callbacks.FragmentCallback(13, fragment), 1);
                fragment.answersRecycler.setAdapter(adapter);
                fragment.checkButton.setText(((navigation.QuizNavigator) fragment.quizNavigator.primaryItem).getLabelResId());
                // Shown as remaining over total; if remainingCount returns 7 and the chapter has
                // 30 question ids, the text is 7/30.
                String progressText = fragment.quizNavigator.remainingCount() + "/" + fragment.answerTracker.getQuestionIds().size();
                fragment.remainingText.setText(progressText);

                Drawable questionErrorsBg;
                // Green when the current question has no mistakes, red otherwise. The chapter
                // counter below follows the same rule using the checker's error list.
                if (fragment.checker.mistakes() == 0) {
                    questionErrorsBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    questionErrorsBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                fragment.questionErrorsText.setBackground(questionErrorsBg);
                fragment.questionErrorsText.setText(String.valueOf(fragment.checker.mistakes()));

                Drawable chapterErrorsBg;
                if (fragment.checker.errors.size() == 0) {
                    chapterErrorsBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    chapterErrorsBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                fragment.chapterErrorsText.setBackground(chapterErrorsBg);
                fragment.chapterErrorsText.setText(String.valueOf(fragment.checker.errors.size()));
                fragment.chapterRepeatsText.setText(String.valueOf(fragment.progress.chapterRepeats));
                break;
            }
            case 4: {
                // Branch 4 mirrors branch 3 for the quiz screen, but shows the question's note and
                // hint and gives its checker the error entry a wrong answer adds.
                app.quiz.QuestionFragment fragment = (app.quiz.QuestionFragment) target;
                model.Question question = (model.Question) arg1;
                common.ViewUtils.setTextOrEmpty(fragment.temaryText, question.temary);
                common.ViewUtils.setTextOrEmpty(fragment.subtemaryText, question.subtemary);
                fragment.questionNumberText.setText(question.number);
                fragment.answerEntry = new app.collection.AnswerEntry();
                fragment.checker = new grading.AnswerChecker(question.answers, fragment.progress.answers,
                        fragment.progress, fragment.answerList, fragment.answerEntry);

                Resources resources = fragment.getResources();
                // Mode 0 writes to correctAnswerText.
                scoring.ScoreTextBinder scoreBinder = new scoring.ScoreTextBinder(resources, fragment.progress.updateState,
                        fragment.checker, fragment.correctAnswerText, 0);
                scoreBinder.bind();

                fragment.questionTitleText.setWidth(0);
                fragment.questionTitleText.setText(question.text);
                if (fragment.progress.updateState) {
                    fragment.progress.answers.clear();
                }

                records.PurchaseRecord zoom = new records.PurchaseRecord(fragment.zoomContainer, fragment.expandedImageView);
                int screenWidth = fragment.quizNavigator.getContext().getResources().getDisplayMetrics().widthPixels;
                int screenHeight = fragment.quizNavigator.getContext().getResources().getDisplayMetrics().heightPixels;
                ComponentFactory.loadOptimizedImage(fragment.thumbImageView, question, zoom, screenWidth, screenHeight);

                // FragmentCallback 14 and adapter mode 2 set this screen apart from the chapter
                // screen's 13 and 1.
                exam.RadioAdapterListener adapter = new exam.RadioAdapterListener(fragment.quizNavigator, question.answers,
                        zoom, new callbacks.FragmentCallback(14, fragment), 2);
                fragment.answersRecycler.setAdapter(adapter);
                fragment.checkButton.setText(((navigation.QuizNavigator) fragment.quizNavigator.primaryItem).getLabelResId());
                String progressText = fragment.quizNavigator.remainingCount() + "/" + fragment.answerTracker.getQuestionIds().size();
                fragment.remainingQuestionsText.setText(progressText);

                Drawable questionErrorsBg;
                if (fragment.checker.mistakes() == 0) {
                    questionErrorsBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    questionErrorsBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                fragment.questionErrorsText.setBackground(questionErrorsBg);
                fragment.questionErrorsText.setText(String.valueOf(fragment.checker.mistakes()));
                Drawable chapterErrorsBg;
                if (fragment.checker.errors.size() == 0) {
                    chapterErrorsBg = ResourcesCompat.getDrawable(resources, R.drawable.number_green_oval_shape, null);
                } else {
                    chapterErrorsBg = ResourcesCompat.getDrawable(resources, R.drawable.number_red_oval_shape, null);
                }

                fragment.chapterErrorsText.setBackground(chapterErrorsBg);
                fragment.chapterErrorsText.setText(String.valueOf(fragment.checker.errors.size()));
                fragment.chapterRepeatsText.setText(String.valueOf(fragment.progress.chapterRepeats));
                // The results button is shown only at a round's start, when the pending count equals the id
                // count, and only after at least one chapter repeat.
                fragment.errorHistoryButton.setVisibility(fragment.quizNavigator.remainingCount() == fragment.answerTracker.getQuestionIds().size()
                        && fragment.progress.chapterRepeats > 0 ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                // A new tracker is built for the emitted chapter id. The errors come from a store
                // of kind 0, the same kind from which the chapter and quiz screens load their
                // error list.
                app.results.ResultFragment fragment = (app.results.ResultFragment) target;
                String chapter = (String) arg1;

                tracking.AnswerTracker tracker = new tracking.AnswerTracker(fragment.requireContext(), chapter);
                app.collection.AnswerList answers = new app.quiz.json.JsonStore(0, tracker.context, tracker.chapterId).loadErrors();

                // Pairs the fragment's zoom container and expanded image, as the question screens
                // do for their images.
                records.PurchaseRecord zoom = new records.PurchaseRecord(fragment.zoomContainer, fragment.expandedImage);
                fragment.resultsRecycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext());
                fragment.resultsRecycler.setLayoutManager(layoutManager);

                // ExamResultAdapter mode 1 receives the tracker and the loaded error list.
                app.results.ExamResultAdapter adapter = new app.results.ExamResultAdapter(tracker, answers, zoom, 1);
                fragment.resultsRecycler.setAdapter(adapter);
            }
        }
    }
}
