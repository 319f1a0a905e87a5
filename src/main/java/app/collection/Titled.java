package app.collection;

/**
 * Anything that can report a display title string.
 */
public interface Titled {
    String getTitle();
}
