package app.collection;

/**
 * Immutable answer whose title is exposed through Titled and whose other fields are read directly.
 */
public final class AnswerWithIcon implements Titled {
    public final boolean flagged;
    public final String id;
    public final String label;
    public final String title;

    @Override
    public final String getTitle() {
        return this.title;
    }

    public AnswerWithIcon(String id, String label, String title, boolean flagged) {
        this.id = id;
        this.label = label;
        this.flagged = flagged;
        this.title = title;
    }
}
