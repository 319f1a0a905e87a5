/*
 * Converts between transport Priority values and integer codes in both directions, e.g. HIGHEST to
 * 2 and 2 back to HIGHEST. The static block fills the forward HashMap first and then builds the
 * reverse SparseArray from it, so both hold the same three pairs.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import transport.Priority;

public abstract class PriorityMapping {

    public static final SparseArray priorityByValue = new SparseArray();
    public static final HashMap valueByPriority;

    static {
        valueByPriority = new HashMap<>();
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            // SparseArray.append falls back to an ordered insert when keys arrive out of order, so
            // the HashMap's iteration order does not matter.
            priorityByValue.append((int) valueByPriority.get(priority), priority);
        }
    }

    public static int priorityToValue(Priority priority) {
        Integer value = (Integer) valueByPriority.get(priority);
        // Raised for a Priority constant absent from the map, while an unknown integer code raises
        // IllegalArgumentException in valueToPriority instead.
        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority valueToPriority(int value) {
        Priority priority = (Priority) priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }

}
