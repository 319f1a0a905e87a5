package app.billing;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.a0_2;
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
                a0_2 snapshot = (a0_2) owner;
                Observer observer = (Observer) argument;

                if (((AtomicBoolean) snapshot.m).compareAndSet(true, false))
                    observer.onChanged(item);

                break;
            }
            case 1: {
                chapters.ChapterFragment fragment = (chapters.ChapterFragment) owner;
                View itemView = (View) argument;
                String bankId = (String) item;

                // Branch 1 sets up the chapter screen for the emitted bank id.
                fragment.tracker = new tracking.AnswerTracker(fragment.l(), bankId);
                app.quiz.json.JsonStore jsonStore = new app.quiz.json.JsonStore(7, fragment.l(), bankId);
                fragment.jsonStore = jsonStore;
                files.FileSource source = jsonStore.source;
                storage.JsonParser json = new storage.JsonParser(source, 15);
                // Read the saved progress of this chapter
                JsonReader reader = source.file().openReader();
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
                }

                updates.ProgressUpdate earlierUpdate;
                earlierUpdate = new updates.ProgressUpdate(versionCode, bool, questionId, chapterRepeats, ids, answers2);
                earlierUpdate.validate();
                // When an update is required, the id order is rebuilt from the tracker, the
                // position resets to the first id, and a copy is saved with version 93.
                if (earlierUpdate.updateState) {
                    Context context = jsonStore.context;
                    String bankIder = jsonStore.chapterId;
                    tracking.AnswerTracker tracker = (new tracking.AnswerTracker(context, bankIder));
                    earlierUpdate.questionIds = tracker.orderedIds();
                    int realQuestionId = (Integer) earlierUpdate.idAt(0);
                    earlierUpdate.questionId = realQuestionId;
                    earlierUpdate.versionCode = 93;
                    jsonStore.save((updates.ProgressUpdate) earlierUpdate.copy(earlierUpdate));
                }
                fragment.progress = earlierUpdate;
                fragment.answerStore = new app.quiz.json.JsonStore(0, fragment.l(), bankId);
                fragment.answerList = fragment.answerStore.loadAnswers();
                fragment.controller = new controllers.ExamController(fragment.tracker, fragment.progress);
                fragment.viewModel.questionIds = fragment.tracker.questionIds();
                chapters.ExamState state = fragment.viewModel;
                // The start index must be set before the observer is attached, so the first
                // question shown is the saved one.
                state.currentIndex.j(fragment.controller.startIndex());
                fragment.titleButton.setOnClickListener(new chapters.ChapterButtonListener(fragment, 0));
                fragment.previousButton.setOnClickListener(new chapters.ChapterButtonListener(fragment, 1));
                fragment.nextButton.setOnClickListener(new chapters.ChapterButtonListener(fragment, 2));
                fragment.closeButton.setOnClickListener(new chapters.ChapterButtonListener(fragment, 3));
                fragment.statsHeader.setVisibility(View.GONE);
                fragment.statsLabel.setVisibility(View.GONE);
                fragment.statsValue.setVisibility(View.GONE);
                fragment.statsFooter.setVisibility(View.GONE);
                fragment.controller.bindPrevious(fragment.previousButton);
                fragment.controller.bindNext(fragment.nextButton);
                // Previous and next stay hidden on this screen even after binding.
                fragment.previousButton.setVisibility(View.GONE);
                fragment.nextButton.setVisibility(View.GONE);
                fragment.answersRecycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.l());
                fragment.answersRecycler.setLayoutManager(layoutManager);
                // Questions are rendered by SwitchObserver branch 3, tied to the view lifecycle.
                SwitchObserver observer = new SwitchObserver(3, fragment);
                fragment.viewModel.currentQuestion.observe(fragment.getViewLifecycleOwner(), observer);
                fragment.statsStore = new app.quiz.json.JsonStore(2, fragment.l(), bankId);
                fragment.viewHelper = new controllers.ExamController(itemView);
                break;
            }
            default: {
                app.quiz.QuestionFragment fragment = (app.quiz.QuestionFragment) owner;
                View itemView = (View) argument;
                String chapter = (String) item;

                Log.d("BillingFragment", "CHAPTER_ID: " + chapter);
                // The theme badge is hidden only for the "theme1" chapter.
                if (chapter.equals("theme1")) {
                    fragment.themeBadge.setVisibility(View.GONE);
                }
                fragment.tracker = new tracking.AnswerTracker(fragment.l(), chapter);
                fragment.progressStore = new app.quiz.json.JsonStore(8, fragment.l(), chapter);
                fragment.progress = fragment.progressStore.loadProgress();
                fragment.answerStore = new app.quiz.json.JsonStore(0, fragment.l(), chapter);
                fragment.answerList = fragment.answerStore.loadAnswers();
                fragment.controller = new controllers.ExamController(fragment.tracker, fragment.progress);
                fragment.viewModel.questionIds = fragment.tracker.questionIds();
                app.quiz.AnswerListViewModel currentModel = fragment.viewModel;
                currentModel.currentIndex.j(fragment.controller.startIndex());
                fragment.titleButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 0));
                fragment.previousButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 1));
                fragment.nextButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 2));
                fragment.finishButton.setOnClickListener(new app.quiz.QuestionButtonListener(fragment, 3));
                fragment.controller.bindPrevious(fragment.previousButton);
                fragment.controller.bindNext(fragment.nextButton);
                fragment.answersRecycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.l());
                fragment.answersRecycler.setLayoutManager(layoutManager);
                app.quiz.AnswerListViewModel viewModel = fragment.viewModel;
                // Questions on this screen are rendered by SwitchObserver branch 4.
                SwitchObserver observer = new SwitchObserver(4, fragment);
                viewModel.currentQuestion.observe(fragment.getViewLifecycleOwner(), observer);
                fragment.statsStore = new app.quiz.json.JsonStore(2, fragment.l(), chapter);
                fragment.viewHelper = new controllers.ExamController(itemView);
                break;
            }
        }
    }
}
