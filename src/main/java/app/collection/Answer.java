package app.collection;

/**
 * Immutable pair of an answer id and its correct flag.
 */
public final class Answer {
    public final boolean correct;
    public final String answer_id;

    public Answer(String name, boolean enabled) {
        this.answer_id = name;
        this.correct = enabled;
    }
}
