package app.collection;

/**
 * Immutable pair of an answer id and its correct flag.
 */
public final class Answer {
    public final boolean correct;
    public final String answerId;

    public Answer(String answerId, boolean correct) {
        this.answerId = answerId;
        this.correct = correct;
    }
}
