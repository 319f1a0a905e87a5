package chapters;

import app.model.SubjectItem;

/**
 * One description of a ChapterGroup: an article paragraph's schema.
 */
public final class ChapterItem extends SubjectItem {
    public ChapterItem(int id, String title, String titleDesc, String subtitle, String img,
                       String desc, String endDesc) {
        // Adds no state of its own; everything lives in SubjectItem.
        super(id, title, titleDesc, subtitle, img, desc, endDesc);
    }
}
