package chapters;

import java.util.ArrayList;

/**
 * A group of chapter descriptions, as read by QuizJsonAdapter kind 17.
 */
public final class ChapterGroup {
    public final int id;
    public final String img;
    public final String title;
    public final String subtitle;
    public final String desc;
    public final ArrayList<ChapterItem> descriptions;

    public ChapterGroup(int id, String img, String title, String subtitle, String desc,
                        ArrayList<ChapterItem> descriptions) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.subtitle = subtitle;
        this.desc = desc;
        this.descriptions = descriptions;
    }
}
