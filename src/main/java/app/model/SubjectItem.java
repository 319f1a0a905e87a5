/*
 * Holds one paragraph's fields, each final and stored exactly as passed, with no null checks;
 * ChapterItem reuses this schema for the descriptions of a ChapterGroup.
 */
package app.model;

/**
 * One paragraph of an Article.
 */
public class SubjectItem {
    public final int id;
    public final String title;
    public final String titleDesc;
    public final String subtitle;
    public final String img;
    public final String desc;
    /**
     * endDesc is kept apart from desc, so the two texts can be shown separately.
     */
    public final String endDesc;

    public SubjectItem(int id, String title, String titleDesc, String subtitle, String img,
                       String desc, String endDesc) {
        this.id = id;
        this.title = title;
        this.titleDesc = titleDesc;
        this.subtitle = subtitle;
        this.img = img;
        this.desc = desc;
        this.endDesc = endDesc;
    }
}
