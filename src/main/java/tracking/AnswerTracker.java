package tracking;

import android.content.Context;

import java.util.ArrayList;

import app.quiz.json.QuizJsonAdapter;
import app.storage.JsonSource;
import model.Question;

/**
 * The questions of one chapter ("themeN") of the bank, in bank order.
 */
public final class AnswerTracker {
    public final Context context;
    public final String chapterId;

    public AnswerTracker(Context context, String chapterId) {
        this.context = context;
        this.chapterId = chapterId;
    }

    public ArrayList<Integer> getQuestionIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<Question> bank = new QuizJsonAdapter(new JsonSource(0, context, "all_themes_es"), 0).loadList();
        for (Question question : bank) {
            if (chapterId.equals(question.chapterId)) {
                ids.add(question.id);
            }
        }
        return ids;
    }
}
