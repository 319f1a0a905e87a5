package progress;

import java.util.ArrayList;
import java.util.List;

import app.collection.ListHolder;

/**
 * The free practice's progress (the "_free" store): the same record as a chapter's ProgressState.
 * items holds the ids of the questions still to answer.
 */
public final class ProgressUpdate extends ListHolder {
    public boolean updateState;
    public int questionId;
    public int chapterRepeats;
    public List answers;

    public ProgressUpdate(int versionCode, boolean updateState, int questionId, int chapterRepeats, List items, List answers) {
        super(versionCode, items);
        this.updateState = updateState;
        this.questionId = questionId;
        this.chapterRepeats = chapterRepeats;
        this.answers = answers;
    }

    public final Object upgrade(Object other) {
        ProgressUpdate source = (ProgressUpdate) other;
        // Missing lists become empty ones, so the copy always has both lists. The source's
        // versionCode is kept as is.
        return new ProgressUpdate(source.versionCode, source.updateState, source.questionId, source.chapterRepeats,
                source.items == null ? new ArrayList() : source.items,
                source.answers == null ? new ArrayList() : source.answers);
    }

    public final void checkVersion() {
        // 93 is the only version taken as current. A record with either list missing is outdated
        // too.
        if (this.versionCode != 93 || this.items == null || this.answers == null) {
            this.outdated = true;
        }
    }
}
