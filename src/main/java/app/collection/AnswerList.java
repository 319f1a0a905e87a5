package app.collection;

import java.util.ArrayList;
import java.util.List;

public final class AnswerList extends ListHolder {
    public List entries;

    /**
     * Counts entries, not the inherited items, which this class's constructor leaves unset.
     */
    @Override
    public final int size() {
        return this.entries.size();
    }

    public final Object upgrade(Object other) {
        ListHolder source = (AnswerList) other;
        if (this.entries == null) {
            this.entries = new ArrayList();
        }
        return new AnswerList(source.versionCode, ((AnswerList) other).entries);
    }

    public AnswerList(int versionCode, List entries) {
        super(versionCode);
        this.entries = entries;
    }

    /**
     * Sets outdated when versionCode is not 93 or entries is null, and never clears it.
     */
    public final void checkVersion() {
        if (this.versionCode != 93 || this.entries == null) {
            this.outdated = true;
        }
    }
}
