package app.collection;

import java.util.List;

/**
 * Base for versioned list wrappers. The accessors all go to items, so they throw if no constructor set
 * items.
 */
public abstract class ListHolder {
    public List items;
    public boolean outdated;
    public int versionCode;

    public final Object get(int index) {
        return items.get(index);
    }

    public final int indexOf(Integer value) {
        return items.indexOf(value);
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    public final void removeAt(int index) {
        items.remove(index);
    }

    public int size() {
        return items.size();
    }

    public ListHolder(int versionCode) {
        this.versionCode = versionCode;
    }

    public ListHolder(int versionCode, List items) {
        this.versionCode = versionCode;
        this.items = items;
    }

    public ListHolder(List items) {
        this.items = items;
    }
}
