/*
 * Holds the context, key and JSON source used by a store, and chooses the source's file name from
 * the key and a type code. When that source is empty, the constructor writes a default record for
 * the type by calling the subclass's save methods, so that a later load finds data. Every branch
 * casts this to JsonStore, so the subclass has to be JsonStore. The static close helper is the
 * finally step of the reads and writes.
 */
package app.quiz.json;

import android.content.Context;
import android.util.JsonWriter;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

import exam.ExamQuestionPool;
import exam.ExamSession;
import state.ExamTimerState;
import app.storage.JsonSource;
import app.collection.AnswerList;
import app.collection.AppConfig;
import model.Question;
import app.collection.ext.ProgressState;
import progress.ProgressUpdate;
import tracking.AnswerTracker;

/** Base of local data store for storing app data in Json format. */
public abstract class StoreBase {

    public final Context context;
    public final JsonSource store;
    public final String key;

    public StoreBase(Context context, String key, int type) {
        this.context = context;
        this.key = key;
        // Types 0, 2 and 7 each get their own suffix, and every other type, 1 and 3 to 6 included,
        // shares the file named key + "_e".
        switch (type) {
            case 0 -> store = new JsonSource(1, context, key + "errors");
            case 2 -> store = new JsonSource(1, context, key + "progress");
            case 7 -> store = new JsonSource(1, context, key + "_free");
            default -> store = new JsonSource(1, context, key + "_e");
        }
        // Seeding runs inside the constructor, so the save calls below rely on store, context and
        // key having already been assigned above.
        if(store.input().isEmpty()) {
            if (type == 5) {
                // Type 5 seeds a pool that holds every id in the all_themes_es question list.
                ExamQuestionPool data = new ExamQuestionPool(93, 0, getAllQuestionIds());
                ((JsonStore) this).saveQuestionnaire(data);
            } else if (type == 6){
                ArrayList records = new ArrayList<>();
                ((JsonStore) this).saveExamRecords(records);
            } else if (type == 2){
                JsonWriter writer = store.output().openWriter();
                try {
                    writer.setIndent(" ");
                    writer.beginObject();
                    // Written by hand with the same keys that saveProgress uses; chapter_repeats
                    // starts at 1 here, whereas loadProgress gives 0 when the key is missing.
                    writer.name("version_code").value(93);
                    writer.name("progress_level").value(0);
                    writer.name("chapter_repeats").value(1);
                    writer.endObject();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    close(writer);
                }
            } else if (type == 3) {
                ((JsonStore) this).saveTimer(new ExamTimerState(93, false,
                        0L, false));
            } else if (type == 0) {
                AnswerList data = new AnswerList(93, new ArrayList<>());
                ((JsonStore) this).saveErrors(data);
            } else if (type == 4) {
                ExamSession exam = new ExamSession(93, false, 0, new ArrayList<>(), new ArrayList<>());
                ((JsonStore) this).saveExamSession(exam);
            } else if(type == 7) {
                AnswerTracker tracker = new AnswerTracker(context, key);
                // The tracker's first id becomes the starting question, the full id list becomes
                // the question list, and the answer list starts empty.
                int first = tracker.getQuestionIds().get(0);
                ProgressUpdate data = new ProgressUpdate(93, true, first,
                        0, tracker.getQuestionIds(), new ArrayList<>());
                ((JsonStore) this).saveFreeQuestions(data);
            } else if (type == 1) {
                AppConfig data = new AppConfig(93, 0, false, false);
                ((JsonStore) this).saveSettings(data);
            } else
            {
                // Any type outside 0 to 7 is seeded as question progress from the tracker, in the
                // same way as type 7 but through saveQuestions.
                AnswerTracker tracker = new AnswerTracker(context, key);
                int first = tracker.getQuestionIds().get(0);
                ProgressState data = new ProgressState(93, true,
                        first,0, tracker.getQuestionIds(), new ArrayList<>());
                ((JsonStore) this).saveQuestions(data);
            }
        }
    }

    /**
     * Closes a reader or writer of these files, whether its reads or writes went through or not;
     * a failure to close is printed, as theirs are.
     */
    public static void close(Closeable stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the question list stored under all_themes_es and collects each question's id in list
     * order; only the type 5 seed calls this.
     */
    private ArrayList<Integer> getAllQuestionIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        JsonSource source = new JsonSource(0,
                context, "all_themes_es");
        QuizJsonAdapter adapter = new QuizJsonAdapter(source, 0);
        ArrayList<Question> questions = adapter.loadList();
        for (Question question : questions) {
            ids.add(question.id);
        }
        return  ids;
    }
}
