package app.collection;

/**
 * Immutable pair of an answer id and its correct flag.
 */
public final class Answer {
    public final boolean correct;
    public final String answer_id;

    public Answer(String answer_id, boolean correct) {
        this.answer_id = answer_id;
        this.correct = correct;
    }
}
