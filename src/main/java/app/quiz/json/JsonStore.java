/*
 * Reads and writes each app record as a small JSON object in the file that the base class picked
 * for this store's type, with one load and save pair per record kind. Each load walks the object's
 * keys and skips unknown ones, then builds the record from whatever it read. If the record reports
 * itself outdated, the load stamps version code 93 and writes the upgraded form straight back
 * through the matching save. Each save opens a writer on the same source, writes with a one-space
 * indent and closes the writer in finally, while lists and nested records go through a
 * QuizJsonAdapter built on the same source. An IOException is printed, not thrown, so a failed
 * read still yields a record built from defaults and from any keys read before the failure.
 */
package app.quiz.json;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import exam.ExamQuestionPool;
import exam.ExamSession;
import state.ExamTimerState;
import app.collection.Answer;
import app.collection.AnswerList;
import app.collection.AppConfig;
import app.collection.ext.ProgressState;
import progress.ProgressUpdate;
import snapshot.ProgressSnapshot;
import tracking.AnswerTracker;

/** Local data store for saving and loading app data in Json format. */

public final class JsonStore extends StoreBase {

    /**
     * The same code the base constructor used to choose the backing file name and the default
     * content for an empty file, kept for callers.
     */
    public final int type;
    public JsonStore(int type, Context context, String key) {
        // The base constructor is handed the type, to pick the file and defaults
        super(context, key, type);
        this.type = type;
    }

    @SuppressWarnings("UnusedReturnValue")
    public AppConfig loadSettings() {
        // The reader is opened before the try, so a failure while opening escapes this method
        // instead of being printed.
        JsonReader reader = store.input().openReader();
        // These defaults stand for any key that is absent or left unread when an IOException cuts
        // the loop short; a missing version_code loads as 0.
        int versionCode = 0;
        int pagerPosition = 0;
        boolean randomOrder = false;
        boolean privacyPolicies = false;
        try {
            reader.beginObject();
            while(reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "version_code" -> versionCode = reader.nextInt();
                    case "pager_position" -> pagerPosition = reader.nextInt();
                    case "random_order" -> randomOrder = reader.nextBoolean();
                    case "privacy_policies" -> privacyPolicies = reader.nextBoolean();
                    // Unknown keys are skipped together with their values, so a file holding extra
                    // fields still loads.
                    default -> reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(reader);
        }
        AppConfig data = new AppConfig(versionCode, pagerPosition, randomOrder, privacyPolicies);
        // checkVersion sets outdated; the version is stamped 93 before upgrade so the rewritten
        // file carries it, and the value returned by upgrade is what gets saved while data itself
        // is returned.
        data.checkVersion();
        if (data.outdated) {
            data.versionCode = 93;
            saveSettings((AppConfig) data.upgrade(data));
        }
        return data;
    }

    /**
     * Key names must match those read in loadSettings, or the value falls back to its default on
     * the next load. The writer is closed whether the writes succeed or not.
     */
    public void saveSettings(AppConfig data) {
        JsonWriter writer = store.output().openWriter();
        try {
            // A one-space indent keeps the file readable, and the readers in this class ignore the
            // whitespace.
            writer.setIndent(" ");
            writer.beginObject();
            writer.name("version_code").value(data.versionCode);
            writer.name("pager_position").value(data.pagerPosition);
            writer.name("random_order").value(data.randomOrder);
            writer.name("privacy_policies").value(data.privacyPolicies);
            writer.endObject();
            // Closing inside the try lets a failure while flushing be caught and printed like a
            // write failure; the close in finally covers an exception thrown earlier in the try.
            writer.close();
        } catch (IOException e) { e.printStackTrace(); }
        finally { close(writer); }
    }

    @SuppressWarnings("UnusedReturnValue")
    public ProgressState loadQuestions() {
        // The adapter reads only the two list fields below; the scalar fields are read inline.
        QuizJsonAdapter adapter = new QuizJsonAdapter(store, 19);
        JsonReader reader = store.input().openReader();
        int versionCode = 0;
        // update_state is stored as a JSON boolean but kept here as 1 or 0, and its default of 1
        // makes a missing key load as true.
        int updateState = 1;
        int questionId = 0;
        int chapterRepeats = 0;
        List<Integer> repository = null;
        List<Answer> answers = null;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if(name.equals("version_code")) {
                    versionCode = reader.nextInt();
                } else if(name.equals("update_state")) {
                    updateState = reader.nextBoolean() ? 1 : 0;
                } else if(name.equals("question_id")) {
                    questionId = reader.nextInt();
                } else if(name.equals("chapter_repeats")) {
                    chapterRepeats = reader.nextInt();
                } else if(name.equals("repository_of_questions_by_id") && (reader.peek() != JsonToken.NULL)) {
                    repository = adapter.readIntList(reader);
                } else if(name.equals("answers") && (reader.peek()!= JsonToken.NULL)) {
                    answers = adapter.readAnswers(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(reader);
        }
        ProgressState data = new ProgressState(versionCode, updateState == 1, questionId, chapterRepeats, repository, answers);
        data.checkVersion();
        if(data.outdated) {
            // On upgrade the stored question list is replaced by the tracker's ids, and questionId
            // is then taken from data.get(0), so these two steps must stay in this order.
            AnswerTracker tracker = new AnswerTracker(context, key);
            data.items = tracker.getQuestionIds();
            data.questionId = (Integer) data.get(0);
            data.versionCode = 93;
            saveQuestions((ProgressState) data.upgrade(data));
        }
        return data;
    }

    /**
     * The whole layout is written by the adapter, so its key names must match the ones
     * loadQuestions reads.
     */
    public void saveQuestions(ProgressState data){
        QuizJsonAdapter adapter = new QuizJsonAdapter(store, 20);
        JsonWriter writer = store.output().openWriter();
        try {
            writer.setIndent(" ");
            adapter.writeProgressState(writer, data);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public ProgressSnapshot loadProgress() {
        JsonReader reader = store.input().openReader();
        int versionCode = 0;
        int level = 0;
        int chapterRepeats = 0;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                case "version_code" -> versionCode = reader.nextInt();
                // The key in the file is progress_level while the field is level; saveProgress and
                // the base constructor's seed write the same key.
                case "progress_level" -> level = reader.nextInt();
                case "chapter_repeats" -> chapterRepeats = reader.nextInt();
                default -> reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(reader);
        }
        // A missing chapter_repeats loads as 0, whereas a freshly seeded progress file holds 1.
        ProgressSnapshot data = new ProgressSnapshot(versionCode, level, chapterRepeats);
        data.checkVersion();
        if(data.outdated) {
            data.versionCode = 93;
            saveProgress((ProgressSnapshot) data.upgrade(data));
        }
        return data;
    }

    public void saveProgress(ProgressSnapshot data) {
        JsonWriter writer = store.output().openWriter();
        try {
            writer.setIndent(" ");
            writer.beginObject();
            writer.name("version_code").value(data.versionCode);
            writer.name("progress_level").value(data.level);
            writer.name("chapter_repeats").value(data.chapterRepeats);
            writer.endObject();
            writer.close();
        } catch (IOException e) { e.printStackTrace(); }
        finally { close(writer); }
    }

    public void saveErrors(AnswerList data) {
        QuizJsonAdapter adapter = new QuizJsonAdapter(store, 2);
        JsonWriter writer = store.output().openWriter();
        try {
            writer.setIndent(" ");
            adapter.writeErrorReport(writer, data);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    public AnswerList loadErrors() {
        QuizJsonAdapter adapter = new QuizJsonAdapter(store, 1);
        JsonReader reader = store.input().openReader();
        int versionCode = 0;
        // This is the raw list the adapter returns; it stays null when error_container is absent
        // or null.
        ArrayList errors = null;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if(name.equals("version_code")) {
                    versionCode = reader.nextInt();
                } else if(name.equals("error_container") && (reader.peek()!= JsonToken.NULL)) {
                    errors = adapter.readErrorEntries(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(reader);
        }
        AnswerList data = new AnswerList(versionCode, errors);
        data.checkVersion();
        if(data.outdated) {
            data.versionCode = 93;
            saveErrors((AnswerList) data.upgrade(data));
        }
        return data;
    }

    public void saveExamRecords(ArrayList records) {
        QuizJsonAdapter adapter = new QuizJsonAdapter(store, 14);
        JsonWriter writer = store.output().openWriter();
        try {
            writer.setIndent(" ");
            adapter.writeExamRecords(writer, records);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public ArrayList loadExamRecords() {
        QuizJsonAdapter adapter = new QuizJsonAdapter(store, 13);
        // A null from loadList is replaced by an empty list, and that list is also saved, so the
        // next load finds a file that is not empty.
        ArrayList data = adapter.loadList();
        if(data == null) {
            data = new ArrayList<>();
            saveExamRecords(data);
        }
        return data;
    }

    /**
     * The base constructor also calls this to seed an empty type 7 store with the tracker's
     * question ids.
     */
    public void saveFreeQuestions(ProgressUpdate data){
        QuizJsonAdapter adapter = new QuizJsonAdapter(store, 16);
        JsonWriter writer = store.output().openWriter();
        try {
            writer.setIndent(" ");
            adapter.writeProgressUpdate(writer, data);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    /**
     * Key names differ from the field names: running is written as started, and paused as onPause.
     */
    public void saveTimer(ExamTimerState data) {
        JsonWriter writer = store.output().openWriter();
        try {
            writer.setIndent(" ");
            writer.beginObject();
            writer.name("version_code").value(data.versionCode);
            writer.name("started").value(data.running);
            writer.name("pauseOffset").value(data.pauseOffset);
            writer.name("onPause").value(data.paused);
            writer.endObject();
            writer.close();
        } catch (IOException e) { e.printStackTrace(); }
        finally { close(writer); }
    }

    public void saveExamSession(ExamSession data) {
        QuizJsonAdapter adapter = new QuizJsonAdapter(store, 10);
        JsonWriter writer = store.output().openWriter();
        try {
            writer.setIndent(" ");
            adapter.writeExamSession(writer, data);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    public void saveQuestionnaire(ExamQuestionPool data) {
        QuizJsonAdapter adapter = new QuizJsonAdapter(store, 12);
        JsonWriter writer = store.output().openWriter();
        try {
            writer.setIndent(" ");
            adapter.writeFullQuestionnaire(writer, data);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }
}
