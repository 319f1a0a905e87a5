package app.collection;

/**
 * Anything that can report the drawable name of its end icon.
 */
public interface HasEndIcon {
    /**
     * Returns a name, not a resource id, so callers resolve it themselves.
     */
    String getEndIcon();
}
