package tracking;

import android.content.Context;

import java.util.ArrayList;

import app.quiz.json.QuizJsonAdapter;
import app.storage.JsonSource;
import model.Question;
import records.PurchaseRecord;
import repository.BillingRepository;
import store.PurchaseStore;
import payload.Encoding;
import transform.PayloadTransformer;
import transport.TransportContext;
import transport.TransportInternal;

/**
 * The questions of one chapter ("themeN") of the bank, in bank order.
 */
public final class AnswerTracker {
    public final Context context;
    public final String chapterId;
    /**
     * As the holder of a chapter's purchase (merged into this class): the repository it is read
     * from, the store the buy panels follow, and the last record read.
     */
    public BillingRepository source;
    public PurchaseStore target;
    public PurchaseRecord record;

    public AnswerTracker(Context context, String chapterId) {
        this.context = context;
        this.chapterId = chapterId;
    }

    /**
     * The data transport's transport (merged into this class) keeps only its name.
     */
    public AnswerTracker(TransportContext transportContext, String name, Encoding encoding,
                         PayloadTransformer transformer, TransportInternal transportInternal) {
        // context is null on this form, and the name is kept as chapterId.
        this.context = null;
        this.chapterId = name;
    }

    public ArrayList<Integer> getQuestionIds() {
        // The ids come in bank order, one for each of the chapter's questions.
        ArrayList<Integer> ids = new ArrayList<>();
        for (Question question : getQuestions()) {
            ids.add(question.id);
        }
        return ids;
    }

    /**
     * The chapter's questions in bank order; a tracker without a chapter (the exam's) gives the
     * whole bank.
     */
    public ArrayList<Question> getQuestions() {
        ArrayList<Question> questions = new ArrayList<>();
        // The whole bank is loaded and filtered on every call. A chapter id that matches no
        // question gives an empty list.
        ArrayList<Question> bank = new QuizJsonAdapter(new JsonSource(0, context, "all_themes_es"), 0).loadList();
        for (Question question : bank) {
            // A null chapterId takes every question. A question with no chapterId matches only
            // when chapterId is null.
            if (chapterId == null || chapterId.equals(question.chapterId)) {
                questions.add(question);
            }
        }
        return questions;
    }
}
