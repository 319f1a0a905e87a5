package app.billing;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Kind 0 forwards one pending value: the flag is flipped from true to false atomically, so each
 * set delivers to the observer only once.
 */
public final class ChapterLoadObserver implements Observer {
    public final int kind;
    public final Object owner;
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
                SingleLiveEvent snapshot = (SingleLiveEvent) owner;
                Observer observer = (Observer) argument;

                if (((AtomicBoolean) snapshot.pending).compareAndSet(true, false))
                    observer.onChanged(item);

                break;
            }
            case 1: {
                app.ui.ChapterFragment fragment = (app.ui.ChapterFragment) owner;
                View itemView = (View) argument;
                String bankId = (String) item;

                // Branch 1 sets up the chapter screen for the emitted bank id.
                fragment.questionLiveData = new tracking.AnswerTracker(fragment.requireContext(), bankId);
                app.quiz.json.JsonStore jsonStore = new app.quiz.json.JsonStore(7, fragment.requireContext(), bankId);
                fragment.answerSelector = jsonStore;
                app.storage.JsonSource source = jsonStore.store;
                app.quiz.json.QuizJsonAdapter json = new app.quiz.json.QuizJsonAdapter(source, 15);
                // Read the saved progress of this chapter
                JsonReader reader = source.input().openReader();
                ArrayList ids = null;
                ArrayList answers2 = null;
                // These defaults apply to any key missing from the file: update_state defaults to
                // true, which forces the rebuild below.
                boolean bool = true;
                int versionCode = 0;
                int questionId = 0;
                int chapterRepeats = 0;
                try {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        if (name.equals("version_code")) {
                            versionCode = reader.nextInt();
                        } else if (name.equals("update_state")) {
                            bool = reader.nextBoolean();
                        } else if (name.equals("question_id")) {
                            questionId = reader.nextInt();
                        } else if (name.equals("chapter_repeats")) {
                            chapterRepeats = reader.nextInt();
                        } else if (name.equals("repository_of_questions_by_id") && reader.peek() != JsonToken.NULL) {
                            ids = json.readIntList(reader);
                        } else if (name.equals("answers") && reader.peek() != JsonToken.NULL) {
                            answers2 = json.readAnswers(reader);
                        } else {
                            // Unknown keys are skipped so older or newer files still parse.
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    app.quiz.json.StoreBase.close(reader);
                }

                progress.ProgressUpdate earlierUpdate;
                earlierUpdate = new progress.ProgressUpdate(versionCode, bool, questionId, chapterRepeats, ids, answers2);
                earlierUpdate.checkVersion();
                // When an update is required, the id order is rebuilt from the tracker, the
                // position resets to the first id, and a copy is saved with version 93.
                if (earlierUpdate.outdated) {
                    Context context = jsonStore.context;
                    String bankIder = jsonStore.key;
                    tracking.AnswerTracker tracker = (new tracking.AnswerTracker(context, bankIder));
                    earlierUpdate.items = tracker.getQuestionIds();
                    int realQuestionId = (Integer) earlierUpdate.get(0);
                    earlierUpdate.questionId = realQuestionId;
                    earlierUpdate.versionCode = 93;
                    jsonStore.saveRecords((progress.ProgressUpdate) earlierUpdate.upgrade(earlierUpdate));
                }
                fragment.progress = earlierUpdate;
                fragment.progressObserver = new app.quiz.json.JsonStore(0, fragment.requireContext(), bankId);
                fragment.answerStore = fragment.progressObserver.loadErrors();
                fragment.questionState = new app.shared.ExamController(fragment.questionLiveData, fragment.progress);
                fragment.answerViewModel.answers = fragment.questionLiveData.getQuestions();
                app.ui.AnswerListViewModel state = fragment.answerViewModel;
                // The start index must be set before the observer is attached, so the first
                // question shown is the saved one.
                state.answersInput.setValue(fragment.questionState.getProgressQuestionId());
                fragment.checkButton.setOnClickListener(new app.ui.ActionClickListener(fragment, 0));
                fragment.nextLeftButton.setOnClickListener(new app.ui.ActionClickListener(fragment, 2));
                fragment.nextRightButton.setOnClickListener(new app.ui.ActionClickListener(fragment, 1));
                fragment.errorHistoryButton.setOnClickListener(new app.ui.ActionClickListener(fragment, 3));
                fragment.questionErrorsContainer.setVisibility(View.GONE);
                fragment.chapterErrorsContainer.setVisibility(View.GONE);
                fragment.chapterRepeatsContainer.setVisibility(View.GONE);
                fragment.chapterProgressLayout.setVisibility(View.GONE);
                fragment.questionState.bindPrevious(fragment.nextLeftButton);
                fragment.questionState.bindNext(fragment.nextRightButton);
                // Previous and next stay hidden on this screen even after binding.
                fragment.nextLeftButton.setVisibility(View.GONE);
                fragment.nextRightButton.setVisibility(View.GONE);
                fragment.answersRecycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext());
                fragment.answersRecycler.setLayoutManager(layoutManager);
                // Questions are rendered by SwitchObserver branch 3, tied to the view lifecycle.
                SwitchObserver observer = new SwitchObserver(3, fragment);
                fragment.answerViewModel.answersLiveData.observe(fragment.getViewLifecycleOwner(), observer);
                fragment.chapterRepository = new app.quiz.json.JsonStore(2, fragment.requireContext(), bankId);
                fragment.chapterState = new app.shared.ExamController(itemView);
                break;
            }
            default: {
                app.quiz.QuestionFragment fragment = (app.quiz.QuestionFragment) owner;
                View itemView = (View) argument;
                String chapter = (String) item;

                Log.d("BillingFragment", "CHAPTER_ID: " + chapter);
                // The theme badge is hidden only for the "theme1" chapter.
                if (chapter.equals("theme1")) {
                    fragment.productDetailsContainer.setVisibility(View.GONE);
                }
                fragment.answerTracker = new tracking.AnswerTracker(fragment.requireContext(), chapter);
                fragment.questionStateStore = new app.quiz.json.JsonStore(8, fragment.requireContext(), chapter);
                fragment.progress = fragment.questionStateStore.loadQuestions();
                fragment.answerSaver = new app.quiz.json.JsonStore(0, fragment.requireContext(), chapter);
                fragment.answerList = fragment.answerSaver.loadErrors();
                fragment.quizNavigator = new app.shared.ExamController(fragment.answerTracker, fragment.progress);
                fragment.answersViewModel.answers = fragment.answerTracker.getQuestions();
                app.quiz.AnswerListViewModel currentModel = fragment.answersViewModel;
                currentModel.answersInput.setValue(fragment.quizNavigator.getProgressQuestionId());
                fragment.checkButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 0));
                fragment.nextLeftButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 1));
                fragment.nextRightButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 2));
                fragment.errorHistoryButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 3));
                fragment.quizNavigator.bindPrevious(fragment.nextLeftButton);
                fragment.quizNavigator.bindNext(fragment.nextRightButton);
                fragment.answersRecycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext());
                fragment.answersRecycler.setLayoutManager(layoutManager);
                app.quiz.AnswerListViewModel viewModel = fragment.answersViewModel;
                // Questions on this screen are rendered by SwitchObserver branch 4.
                SwitchObserver observer = new SwitchObserver(4, fragment);
                viewModel.answersOutput.observe(fragment.getViewLifecycleOwner(), observer);
                fragment.progressStore = new app.quiz.json.JsonStore(2, fragment.requireContext(), chapter);
                fragment.progressNavigator = new app.shared.ExamController(itemView);
                break;
            }
        }
    }
}
