package app.collection;

/**
 * Immutable pair of an answer name and its enabled flag.
 */
public final class Answer {
    public final boolean enabled;
    public final String name;

    public Answer(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
