package app.collection;

import java.util.ArrayList;
import java.util.List;

/**
 * answers is fixed once built, while questionId, orderId and answerDate stay writable.
 */
public final class AnswerEntry {
    public int orderId;
    public final List answers;

    public int questionId;
    public String answerDate;

    public AnswerEntry(int questionId, int orderId, String answerDate, ArrayList answers) {
        this.questionId = questionId;
        this.orderId = orderId;
        this.answerDate = answerDate;
        this.answers = answers;
    }

    /**
     * Starts with an empty, modifiable answers list.
     */
    public AnswerEntry() {
        this.answers = new ArrayList();
    }
}
