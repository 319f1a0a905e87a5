package app.collection;

/**
 * Immutable answer whose endIcon is exposed through HasEndIcon and whose other fields are read directly.
 */
public final class AnswerWithIcon implements HasEndIcon {
    public final boolean correct;
    public final String id;
    public final String text;
    public final String endIcon;

    @Override
    public final String getEndIcon() {
        return this.endIcon;
    }

    public AnswerWithIcon(String id, String text, String endIcon, boolean correct) {
        this.id = id;
        this.text = text;
        this.correct = correct;
        this.endIcon = endIcon;
    }
}
