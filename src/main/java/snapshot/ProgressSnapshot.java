/*
 * Stores one chapter's progress level and completion count with a version check. upgrade copies
 * another snapshot, and checkVersion marks a stale one as outdated.
 */
package snapshot;

import app.collection.ListHolder;

/**
 * A chapter's progress level (the five progress circles) and how often it was completed.
 */
public final class ProgressSnapshot extends ListHolder {
    public int level;
    public int chapterRepeats;

    public ProgressSnapshot(int versionCode, int level, int chapterRepeats) {
        super(versionCode);
        this.level = level;
        this.chapterRepeats = chapterRepeats;
    }

    public final Object upgrade(Object other) {
        ProgressSnapshot source = (ProgressSnapshot) other;
        return new ProgressSnapshot(source.versionCode, source.level, source.chapterRepeats);
    }

    public final void checkVersion() {
        // Only versionCode is checked, since the snapshot holds no list that could be null.
        if (this.versionCode != 93) {
            this.outdated = true;
        }
    }
}
