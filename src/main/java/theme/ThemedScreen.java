package theme;

/**
 * A screen of one chapter; theme is the chapter's key ("theme1".."theme7"), which is also the
 * product id that unlocks it.
 */
public final class ThemedScreen {
    public final String theme;

    public ThemedScreen(String theme) {
        // The key is also the product id. Changing it changes which product unlocks the chapter.
        this.theme = theme;
    }
}
