/*
 * Holds one article read from the articles asset, with all fields final and set once by the
 * constructor; ChapterGroup reuses this schema for chapter descriptions.
 */
package app.model;

import java.util.ArrayList;

/**
 * An article of the articles asset: a header and its paragraphs ("descriptions").
 */
public class Article {
    public final int id;
    public final String img;
    public final String title;
    public final String subtitle;
    public final String intro;
    /**
     * The wildcard lets a subclass pass a list of a SubjectItem subtype, such as ChapterItem.
     */
    public final ArrayList<? extends SubjectItem> items;

    public Article(int id, String img, String title, String subtitle, String desc,
                   ArrayList<? extends SubjectItem> descriptions) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.subtitle = subtitle;
        // The constructor's desc argument is stored as intro.
        this.intro = desc;
        this.items = descriptions;
    }
}
