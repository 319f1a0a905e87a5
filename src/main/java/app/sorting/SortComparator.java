package app.sorting;

import java.util.Comparator;

import app.collection.AnswerEntry;

/**
 * Kind 3 orders a chapter's error entries as they were recorded (orden_id); any other kind
 * orders question ids.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 3:
                // Integer.compare avoids the overflow that subtracting the two ids could cause.
                return Integer.compare(((AnswerEntry) first).orderId, ((AnswerEntry) second).orderId);
            default:
                // Both values are unboxed; a null throws NullPointerException, a non-Integer
                // ClassCastException.
                return Integer.compare((Integer) first, (Integer) second);
        }
    }
}
