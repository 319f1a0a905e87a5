/*
 * Serves as a LiveData observer whose kind picks one of three jobs for each emitted value. Kind 0
 * passes a value from a SingleLiveEvent to the wrapped observer once per pending flag. Kind 1 and
 * every other kind take an emitted chapter id and build a chapter or quiz fragment's screen. They
 * create the answer tracker, the progress and error stores, the navigator and the button
 * listeners, then register a SwitchObserver (kind 3 or 4) that renders each question. The fields
 * must be set in that order, because the question observer reads the tracker, progress, error list
 * and navigator they leave on the fragment.
 */
package app.billing;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChapterLoadObserver implements Observer {
    /**
     * 0 for a SingleLiveEvent, 1 for a chapter fragment, any other value for a quiz fragment; it
     * fixes how owner, argument and the emitted item are cast.
     */
    public final int kind;
    public final Object owner;
    /**
     * For kind 0 this is the wrapped observer; for the other kinds it is the root view handed to
     * the second ExamController.
     */
    public final Object argument;

    public ChapterLoadObserver(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object item) {
        switch (kind) {
            case 0: {
                SingleLiveEvent event = (SingleLiveEvent) owner;
                Observer observer = (Observer) argument;

                // compareAndSet turns pending from true to false in one atomic step. Only the
                // first emission after pending was set reaches the observer; while pending is
                // false the value is dropped.
                if (((AtomicBoolean) event.pending).compareAndSet(true, false))
                    observer.onChanged(item);

                break;
            }
            case 1: {
                app.ui.ChapterFragment fragment = (app.ui.ChapterFragment) owner;
                View rootView = (View) argument;
                String chapter = (String) item;

                // Branch 1 sets up the chapter screen for the emitted chapter id.
                fragment.answerTracker = new tracking.AnswerTracker(fragment.requireContext(), chapter);
                // Each store is keyed by the chapter id plus a store kind: 7 here for question
                // state, 0 below for errors and 2 for progress.
                app.quiz.json.JsonStore jsonStore = new app.quiz.json.JsonStore(7, fragment.requireContext(), chapter);
                fragment.questionStateStore = jsonStore;
                app.storage.JsonSource source = jsonStore.store;
                app.quiz.json.QuizJsonAdapter parser = new app.quiz.json.QuizJsonAdapter(source, 15);
                // Read the saved progress of this chapter
                JsonReader reader = source.input().openReader();
                // These are the defaults used when a key is absent or reading fails: update_state
                // true, the counters 0 and both lists null.
                ArrayList ids = null;
                ArrayList answers = null;
                boolean updateState = true;
                int versionCode = 0;
                int questionId = 0;
                int chapterRepeats = 0;
                try {
                    reader.beginObject();
                    // Keys may come in any order. An unknown key, or a null id list or answers
                    // value, is consumed by skipValue so the reader stays on the next name.
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        if (name.equals("version_code")) {
                            versionCode = reader.nextInt();
                        } else if (name.equals("update_state")) {
                            updateState = reader.nextBoolean();
                        } else if (name.equals("question_id")) {
                            questionId = reader.nextInt();
                        } else if (name.equals("chapter_repeats")) {
                            chapterRepeats = reader.nextInt();
                        } else if (name.equals("repository_of_questions_by_id") && reader.peek() != JsonToken.NULL) {
                            ids = parser.readIntList(reader);
                        } else if (name.equals("answers") && reader.peek() != JsonToken.NULL) {
                            answers = parser.readAnswers(reader);
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    app.quiz.json.StoreBase.close(reader);
                }

                progress.ProgressUpdate savedProgress = new progress.ProgressUpdate(versionCode, updateState, questionId, chapterRepeats, ids, answers);
                // checkVersion sets outdated. When it is set, the item list is rebuilt from all of
                // the chapter's question ids, the current question becomes the first of them, the
                // version becomes 93, and the upgraded progress is written back through the same
                // store.
                savedProgress.checkVersion();
                if (savedProgress.outdated) {
                    savedProgress.items = new tracking.AnswerTracker(jsonStore.context, jsonStore.key).getQuestionIds();
                    savedProgress.questionId = (Integer) savedProgress.get(0);
                    savedProgress.versionCode = 93;
                    jsonStore.saveFreeQuestions((progress.ProgressUpdate) savedProgress.upgrade(savedProgress));
                }
                // Progress has to be in place before quizNavigator is built below, because it is
                // built from the tracker and this progress.
                fragment.progress = savedProgress;
                fragment.errorStore = new app.quiz.json.JsonStore(0, fragment.requireContext(), chapter);
                fragment.answerList = fragment.errorStore.loadErrors();
                fragment.quizNavigator = new app.shared.ExamController(fragment.answerTracker, fragment.progress);
                // questions is filled before questionId gets its value, so the list is ready when
                // the id is published.
                fragment.answerViewModel.questions = fragment.answerTracker.getQuestions();
                app.ui.AnswerListViewModel viewModel = fragment.answerViewModel;
                viewModel.questionId.setValue(fragment.quizNavigator.getProgressQuestionId());
                // Each of the four buttons gets an ActionClickListener of its own kind on the same
                // fragment.
                fragment.checkButton.setOnClickListener(new app.ui.ActionClickListener(fragment, 0));
                fragment.nextLeftButton.setOnClickListener(new app.ui.ActionClickListener(fragment, 2));
                fragment.nextRightButton.setOnClickListener(new app.ui.ActionClickListener(fragment, 1));
                fragment.errorHistoryButton.setOnClickListener(new app.ui.ActionClickListener(fragment, 3));
                // The chapter screen starts with its error counters, repeat counter and progress
                // layout hidden.
                fragment.questionErrorsContainer.setVisibility(View.GONE);
                fragment.chapterErrorsContainer.setVisibility(View.GONE);
                fragment.chapterRepeatsContainer.setVisibility(View.GONE);
                fragment.chapterProgressLayout.setVisibility(View.GONE);
                fragment.quizNavigator.bindPrevious(fragment.nextLeftButton);
                fragment.quizNavigator.bindNext(fragment.nextRightButton);
                // Both next buttons start hidden after the navigator has bound them.
                fragment.nextLeftButton.setVisibility(View.GONE);
                fragment.nextRightButton.setVisibility(View.GONE);
                fragment.answersRecycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext());
                fragment.answersRecycler.setLayoutManager(layoutManager);
                // SwitchObserver kind 3 reads answerTracker, progress, answerList and
                // quizNavigator, so it is registered only after all four are set. It is tied to
                // the view's lifecycle.
                SwitchObserver observer = new SwitchObserver(3, fragment);
                fragment.answerViewModel.question.observe(fragment.getViewLifecycleOwner(), observer);
                fragment.progressStore = new app.quiz.json.JsonStore(2, fragment.requireContext(), chapter);
                // The root view passed in as argument backs a separate ExamController kept for
                // progress.
                fragment.progressNavigator = new app.shared.ExamController(rootView);
                break;
            }
            default: {
                app.quiz.QuestionFragment fragment = (app.quiz.QuestionFragment) owner;
                View rootView = (View) argument;
                String chapter = (String) item;

                // The default branch does the same set-up for a quiz fragment. It loads progress
                // from a store of kind 8 instead of parsing it here, and it does not hide the
                // counters or next buttons.
                Log.d("BillingFragment", "CHAPTER_ID: " + chapter);
                // Only the id theme1 hides the product details; for other ids the container keeps
                // its current visibility.
                if (chapter.equals("theme1")) {
                    fragment.productDetailsContainer.setVisibility(View.GONE);
                }
                fragment.answerTracker = new tracking.AnswerTracker(fragment.requireContext(), chapter);
                fragment.questionStateStore = new app.quiz.json.JsonStore(8, fragment.requireContext(), chapter);
                fragment.progress = fragment.questionStateStore.loadQuestions();
                fragment.errorStore = new app.quiz.json.JsonStore(0, fragment.requireContext(), chapter);
                fragment.answerList = fragment.errorStore.loadErrors();
                fragment.quizNavigator = new app.shared.ExamController(fragment.answerTracker, fragment.progress);
                fragment.answersViewModel.questions = fragment.answerTracker.getQuestions();
                app.quiz.AnswerListViewModel viewModel = fragment.answersViewModel;
                viewModel.questionId.setValue(fragment.quizNavigator.getProgressQuestionId());
                fragment.checkButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 0));
                fragment.nextLeftButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 1));
                fragment.nextRightButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 2));
                fragment.errorHistoryButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 3));
                fragment.quizNavigator.bindPrevious(fragment.nextLeftButton);
                fragment.quizNavigator.bindNext(fragment.nextRightButton);
                fragment.answersRecycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext());
                fragment.answersRecycler.setLayoutManager(layoutManager);
                // Kind 4 renders questions for this fragment type and also sets the error history
                // button's visibility.
                SwitchObserver observer = new SwitchObserver(4, fragment);
                viewModel.question.observe(fragment.getViewLifecycleOwner(), observer);
                fragment.progressStore = new app.quiz.json.JsonStore(2, fragment.requireContext(), chapter);
                fragment.progressNavigator = new app.shared.ExamController(rootView);
                break;
            }
        }
    }
}
