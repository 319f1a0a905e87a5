package app.collection;

import java.util.ArrayList;
import java.util.List;

public final class AnswerList extends ListHolder {
    public List list;

    /**
     * Counts list, not the inherited items, which this class's constructor leaves unset.
     */
    @Override
    public final int size() {
        return this.list.size();
    }

    /**
     * The results lists count the entries under this name.
     */
    public final int count() {
        return size();
    }

    public final Object upgrade(Object other) {
        ListHolder source = (AnswerList) other;
        if (this.list == null) {
            this.list = new ArrayList();
        }
        return new AnswerList(source.versionCode, ((AnswerList) other).list);
    }

    public AnswerList(int key, List list) {
        super(key);
        this.list = list;
    }

    /**
     * Sets invalid when key is not 93 or list is null, and never clears it.
     */
    public final void checkVersion() {
        if (this.versionCode != 93 || this.list == null) {
            this.updated = true;
        }
    }
}
