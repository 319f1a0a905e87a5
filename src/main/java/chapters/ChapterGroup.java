package chapters;

import java.util.ArrayList;

import app.model.Article;

/**
 * A group of chapter descriptions, as read by QuizJsonAdapter kind 17: the articles' schema.
 */
public final class ChapterGroup extends Article {
    public ChapterGroup(int id, String img, String title, String subtitle, String desc,
                        ArrayList<ChapterItem> descriptions) {
        // The descriptions become the article's paragraph list; nothing else is added.
        super(id, img, title, subtitle, desc, descriptions);
    }
}
