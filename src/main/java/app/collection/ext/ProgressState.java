package app.collection.ext;

import app.collection.ListHolder;

import java.util.ArrayList;
import java.util.List;

public final class ProgressState extends ListHolder {
    public boolean flagOne;
    public int start;
    public int end;
    public List extras;

    /**
     * items goes to the base class so the inherited accessors read it.
     */
    public ProgressState(int key, boolean flagOne, int start, int end, List items, List extras) {
        super(key, items);
        this.flagOne = flagOne;
        this.start = start;
        this.end = end;
        this.extras = extras;
    }

    /**
     * other must be a ProgressState. The result holds the same list references as the source.
     */
    public final Object upgrade(Object other) {
        ProgressState source = (ProgressState) other;
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (this.extras == null) {
            this.extras = new ArrayList();
        }
        return new ProgressState(source.versionCode, source.flagOne, source.start, source.end, source.items, source.extras);
    }

    /**
     * Invalid when key is not 93 or either list is null. This method only moves the flag to true.
     */
    public final void checkVersion() {
        if (this.versionCode != 93 || this.items == null || this.extras == null) {
            this.updated = true;
        }
    }
}
