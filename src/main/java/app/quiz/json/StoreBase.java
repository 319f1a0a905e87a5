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

    public StoreBase(Context c, String ex, int dx) {
        this.context = c;
        this.key = ex;
        // Only types 0, 2 and 7 get their own file name. Every other type, including 1, 3, 4, 5
        // and 6, maps to the same "_e" name for a given key.
        switch (dx) {
            case 0 -> store = new JsonSource(1, context, ex + "errors");
            case 2 -> store = new JsonSource(1, context, ex + "progress");
            case 7 -> store = new JsonSource(1, context, ex + "_free");
            default -> store = new JsonSource(1, context, ex + "_e");
        }
        // Defaults are written only when the file has no content. Existing data is never
        // overwritten here.
        if(store.input().isEmpty()) {
            if (dx == 5) {
                ExamQuestionPool data = new ExamQuestionPool(93, 0, getThemes());
                ((JsonStore) this).saveThemes(data);
            } else if (dx == 6){
                ArrayList errors = new ArrayList<>();
                ((JsonStore) this).saveList(errors);
            } else if (dx == 2){
                JsonWriter _config = store.output().openWriter();
                try {
                    _config.setIndent(" ");
                    _config.beginObject();
                    _config.name("version_code").value(93);
                    _config.name("progress_level").value(0);
                    _config.name("chapter_repeats").value(1);
                    _config.endObject();
                    _config.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    close(_config);
                }
            } else if (dx == 3) {
                ((JsonStore) this).saveTimer(new ExamTimerState(93, false,
                        0L, false));
            } else if (dx == 0) {
                AnswerList data = new AnswerList(93, new ArrayList<>());
                ((JsonStore) this).saveErrors(data);
            } else if (dx == 4) {
                ExamSession exam = new ExamSession(93, false, 0, new ArrayList<>(), new ArrayList<>());
                ((JsonStore) this).saveHistory(exam);
            } else if(dx == 7) {
                AnswerTracker tracker = new AnswerTracker(context, key);
                // get(0) throws if the tracker returns no ids, so seeding needs at least one
                // question.
                int first = (Integer) tracker.getQuestionIds().get(0);
                ProgressUpdate data = new ProgressUpdate(93, true, first,
                        0, tracker.getQuestionIds(), new ArrayList<>());
                ((JsonStore) this).saveRecords(data);
            } else if (dx == 1) {
                AppConfig data = new AppConfig(93, 0, false, false);
                ((JsonStore) this).saveSettings(data);
            } else
            {
                AnswerTracker tracker = new AnswerTracker(context, key);
                int first = (Integer) tracker.getQuestionIds().get(0);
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
     * Collects question ids from the bundled themes source, keeping the order the adapter returns.
     */
    private ArrayList<Integer> getThemes() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        ArrayList<Integer> potential = new ArrayList<>();
        JsonSource source = new JsonSource(0,
                context, "all_themes_es");
        QuizJsonAdapter adapter = new QuizJsonAdapter(source, 0);
        ArrayList<Question> load = adapter.loadList();
        for (Question question : load) {
            potential.add(question.id);
        }
        return  potential;
    }
}
