package app.collection;

import java.util.ArrayList;
import java.util.List;

/**
 * entries is fixed once built, while start, end and text stay writable.
 */
public final class AnswerEntry {
    public int end;
    public final List entries;

    public int start;
    public String text;

    public AnswerEntry(int start, int end, String text, ArrayList entries) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.entries = entries;
    }

    /**
     * Starts with an empty, modifiable entries list.
     */
    public AnswerEntry() {
        this.entries = new ArrayList();
    }
}
