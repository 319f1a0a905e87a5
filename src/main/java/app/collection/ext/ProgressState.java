/*
 * Holds quiz progress, meaning a question id, chapter repeats, an update flag, the inherited items
 * list and an answers list, under a versionCode.
 */
package app.collection.ext;

import app.collection.ListHolder;

import java.util.ArrayList;
import java.util.List;

public final class ProgressState extends ListHolder {
    public boolean updateState;
    public int questionId;
    public int chapterRepeats;
    public List answers;

    public ProgressState(int versionCode, boolean updateState, int questionId, int chapterRepeats, List items, List answers) {
        super(versionCode, items);
        this.updateState = updateState;
        this.questionId = questionId;
        this.chapterRepeats = chapterRepeats;
        this.answers = answers;
    }

    /**
     * other must be a ProgressState; the result copies other's fields and list references, while
     * the null checks only give this object's own lists empty replacements.
     */
    public final Object upgrade(Object other) {
        ProgressState source = (ProgressState) other;
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (this.answers == null) {
            this.answers = new ArrayList();
        }
        return new ProgressState(source.versionCode, source.updateState, source.questionId, source.chapterRepeats, source.items, source.answers);
    }

    /**
     * Invalid when versionCode is not 93 or either list is null. This method only moves the flag to true.
     */
    public final void checkVersion() {
        if (this.versionCode != 93 || this.items == null || this.answers == null) {
            this.outdated = true;
        }
    }
}
