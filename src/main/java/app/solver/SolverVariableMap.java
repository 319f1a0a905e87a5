/*
 * Maps solver variables to float coefficients for one LinearRow, using three parallel arrays.
 * Their slots are linked through nextIndex into a list ordered by ascending variable id, starting
 * at headIndex. New entries take the next sequential slot, or else a slot freed by removeVariable
 * (marked -1), and the arrays double when neither exists. Each insertion raises the variable's
 * usageCount and registers this row with it; removals lower the count and unregister only when
 * asked. All walks stop after size steps as well as at -1.
 */
package app.solver;

import caching.VariableCache;

import java.util.Arrays;

public final class SolverVariableMap implements VariableMap {
    /** Active entries count. */
    public int size;

    /** Current capacity of the {@link #variableIds}, {@link #nextIndex} and {@link #values} arrays. */
    public int capacity;

    /** Set once sequential filling reached the end of the arrays; {@link #tailIndex} then holds the last freed slot. */
    public boolean isFull;

    /**
     * The row passed to addRow and removeRow on each variable; cache.indexedVariables turns a
     * stored id back into its SolverVariable.
     */
    public final LinearRow row;
    public final VariableCache cache;


    /**
     * Variable id stored in each slot; -1 marks a slot freed by {@link #removeVariable}.
     */
    public int[] variableIds;

    /**
     * For an entry at position {@code i},
     * {@code nextIndex[i]} gives:
     *   - The index of the next entry in the linked list, or
     *   - -1 if {@code i} is the tail.
     */
    public int[] nextIndex;

    /**  Stores variable coefficients (aligned with {@link #variableIds}). */
    public float[] values;

    /**
     * Head of the linked list:
     *  - Points to the first entry in the list, or
     *  - -1 if the list is empty.
     */
    public int headIndex;

    /**
     * Last slot filled in sequence, or -1 if none has been used yet;
     * once {@link #isFull} is set, the last freed slot.
     */
    public int tailIndex;

    /**
     * Starts empty with room for 8 entries; tailIndex -1 makes slot 0 the first sequential slot.
     */
    public SolverVariableMap(LinearRow linearRow, VariableCache cache) {
        size=0;
        capacity = 8;
        variableIds= new int[capacity];
        nextIndex= new int[capacity];
        values= new float[capacity];
        headIndex=-1;
        tailIndex=-1;
        isFull=false;
        row=linearRow;
        this.cache = cache;
    }

    /**
     * Positions count along the linked list, not array slots. An index past the end yields 0 here,
     * and getVariable yields null.
     */
    @Override
    public final float getValue(int index) {
        int indexInList = headIndex;
        int count = 0;
        while (indexInList != -1 && count < size) {
            if (count == index) {
                return values[indexInList];
            }
            indexInList = nextIndex[indexInList];
            count++;
        }
        return 0;
    }

    @Override
    public final SolverVariable getVariable(int index) {
        int indexInList = headIndex;
        int count = 0;
        while (indexInList != -1 && count < size) {
            if (count == index) {
                return cache.indexedVariables[variableIds[indexInList]];
            }
            indexInList = nextIndex[indexInList];
            count++;
        }

        return null;
    }

    /**
     * Returns 0 when the variable is absent, so substituteRow on a row without that variable
     * scales everything by 0.
     */
    @Override
    public final float get(SolverVariable variable) {
        int indexInList = headIndex;
        int count = 0;
        while (indexInList != -1 && count < size) {
            if (variableIds[indexInList] == variable.id) {
                return values[indexInList];
            }
            indexInList = nextIndex[indexInList];
            count++;
        }

        return 0;
    }

    @Override
    public final void clear() {
        int indexInList = headIndex;
        int count = 0;
        while (indexInList != -1 && count < size) {
            final SolverVariable variable = cache.indexedVariables[variableIds[indexInList]];
            if (variable != null) {
                variable.removeRow(row);

            }
            indexInList = nextIndex[indexInList];
            count++;
        }
        headIndex = -1;
        tailIndex = -1;
        isFull = false;
        size = 0;
    }

    @Override
    public final void add(SolverVariable variable, float value, boolean removeFromDefinition) {

        // Increments smaller than 0.001 in magnitude are dropped.
        if (value > -0.001F && value < 0.001F) return;

        // An empty list always places the entry in slot 0 as the head, whatever tailIndex holds.
        if (headIndex == -1) {
            headIndex = 0;
            values[headIndex] = value;
            variableIds[headIndex] = variable.id;
            nextIndex[headIndex] = -1;
            variable.usageCount++;
            variable.addRow(row);
            size++;
            if (!isFull) {
                tailIndex++;
            }

            if (tailIndex >= variableIds.length) {
                isFull = true;
                tailIndex = variableIds.length - 1;
            }
            return;
        }

        int indexInList = headIndex;
        int previous = -1;
        int count = 0;
        while (indexInList != -1 && count < size) {
            if (variableIds[indexInList] == variable.id) {
                // found match
                float newValue = values[indexInList] + value;

                // A sum within ±0.001 snaps to 0 and the entry is unlinked; 0.5 plus -0.4995
                // leaves 0.0005 and removes the variable.
                if (newValue > -0.001F && newValue < 0.001F) newValue = 0;
                values[indexInList] = newValue;
                if (newValue == 0) {
                    if (indexInList == headIndex) {
                        headIndex = nextIndex[indexInList];

                    } else {
                        nextIndex[previous] = nextIndex[indexInList];

                    }

                    if (removeFromDefinition) {
                        variable.removeRow(row);
                    }

                    if (isFull) {
                        tailIndex = indexInList;
                    }
                    variable.usageCount--;
                    size--;
                }
                return;
            }

            // Because the list is ascending, previous ends as the last entry with a smaller id,
            // which is the insertion point for a new variable.
            if (variableIds[indexInList] < variable.id) {
                previous = indexInList;
            }
            indexInList = nextIndex[indexInList];
            count++;
        }

        // While filling sequentially, the next slot follows tailIndex. Once full, the tailIndex
        // slot is reused if it is marked -1. Otherwise a scan for any -1 slot runs, provided size
        // is below the array length.
        int nextFreeIndex = tailIndex + 1;

        if (isFull) {
            nextFreeIndex = variableIds[tailIndex] == -1 ? tailIndex : variableIds.length;

        }

        if (nextFreeIndex >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    nextFreeIndex = i;

                    break;
                }
            }
        }

        // With no free slot, the arrays double and the entry goes into the first new slot, at the
        // old length. tailIndex is set one below it, so the increment below lands on that slot.
        // New slots hold 0 rather than -1, so they are reached by this sequential tail, not by the
        // scan; 8 full slots grow to 16 with the entry at slot 8 and tailIndex 8.
        if (nextFreeIndex >= variableIds.length) {
            nextFreeIndex = variableIds.length;

            capacity *= 2;
            isFull = false;
            tailIndex = nextFreeIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);

        }

        // Once we know the index we can fill the data

        variableIds[nextFreeIndex] = variable.id;
        values[nextFreeIndex] = value;

        // Links the new slot after previous, or makes it the head when no existing id is smaller.
        if (previous != -1) {
            nextIndex[nextFreeIndex] = nextIndex[previous];
            nextIndex[previous] = nextFreeIndex;

        } else {
            nextIndex[nextFreeIndex] = headIndex;
            headIndex = nextFreeIndex;
        }


        variable.usageCount++;
        variable.addRow(row);

        size++;
        if (!isFull) {
            tailIndex++;
        }

        // Reaching the end of the arrays switches to reuse mode and pins tailIndex to the last
        // slot; with capacity 8, the eighth sequential insert sets isFull.
        if (tailIndex >= variableIds.length) {
            isFull = true;
            tailIndex = variableIds.length - 1;

        }
    }

    @Override
    public final void put(SolverVariable variable, float value) {
        // If value is zero, we remove the variable from the map
        if (value == 0) {
            removeVariable(variable, true);
            return;

        }

        if (headIndex == -1) {
            headIndex = 0;
            values[headIndex] = value;
            variableIds[headIndex] = variable.id;
            nextIndex[headIndex] = -1;
            variable.usageCount++;
            variable.addRow(row);
            size++;
            if (!isFull) {
                tailIndex++;
            }

            if (tailIndex >= variableIds.length) {
                isFull = true;
                tailIndex = variableIds.length - 1;
            }
            return;
        }

        int currentIndex = headIndex;
        int prev = -1;
        int k = 0;
        while (currentIndex != -1 && k < size) {
            if (variableIds[currentIndex] == variable.id) {
                // Firstly we look if the value exists, if it does we set it
                values[currentIndex] = value;
                return;
            }
            if (variableIds[currentIndex] < variable.id) {
                prev = currentIndex;

            }
            currentIndex = nextIndex[currentIndex];
            k++;
        }

        int nextFreeIndex = tailIndex + 1;

        if (isFull) {
            nextFreeIndex = variableIds[tailIndex] == -1 ? tailIndex : variableIds.length;
        }

        // Searches for any empty spaces in our array
        if (nextFreeIndex >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    nextFreeIndex = i;
                    break;

                }
            }
        }

        if (nextFreeIndex >= variableIds.length) {
            nextFreeIndex = variableIds.length;

            capacity *= 2;
            isFull = false;
            tailIndex = nextFreeIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);

        }

        // Once we know the index we can fill the data
        variableIds[nextFreeIndex] = variable.id;
        values[nextFreeIndex] = value;


        if (prev != -1) {
            nextIndex[nextFreeIndex] = nextIndex[prev];
            nextIndex[prev] = nextFreeIndex;

        } else {
            nextIndex[nextFreeIndex] = headIndex;
            headIndex = nextFreeIndex;

        }
        variable.usageCount++;
        variable.addRow(row);
        size++;
        if (!isFull) {
            tailIndex++;

        }
        // Unlike add, put also marks the map full as soon as size reaches the array length.
        if (size >= variableIds.length) {
            isFull = true;

        }
        if (tailIndex >= variableIds.length) {
            isFull = true;
            tailIndex = variableIds.length - 1;

        }
    }

    @Override
    public final void divide(float amount) {
        int indexInList = headIndex;
        int count = 0;
        while (indexInList != -1 && count < size) {
            // Only linked entries are scaled; freed slots keep their stale values.
            values[indexInList] /= amount;
            indexInList = nextIndex[indexInList];
            count++;
        }

    }

    /**
     * Unlinks the variable, marks its slot -1 for reuse and returns its coefficient, or 0 when it
     * is absent. Here previous tracks the immediate predecessor.
     */
    @Override
    public final float removeVariable(SolverVariable variable, boolean removeFromDefinition) {
        int indexInList = headIndex;
        if (indexInList == -1) {
            return 0;
        }
        int previous = -1;
        int count = 0;
        while (indexInList != -1 && count < size) {
            if (variableIds[indexInList] == variable.id) {
                if (indexInList == headIndex) {
                    headIndex = nextIndex[indexInList];

                } else {
                    nextIndex[previous] = nextIndex[indexInList];

                }
                if (removeFromDefinition) {
                    variable.removeRow(row);


                }
                variable.usageCount--;
                size--;
                variableIds[indexInList] = -1;

                // In reuse mode, the freed slot becomes the first candidate for the next insert.
                if (isFull) {
                    tailIndex = indexInList;
                }
                return values[indexInList];

            }

            previous = indexInList;
            indexInList = nextIndex[indexInList];
            count++;
        }
        return 0;
    }

    /**
     * Replaces the term for definition.variable with the definition's terms, scaled by its
     * coefficient here. With 2x here and x = 1 + 3y - z, x is removed and 6y and -2z are added
     * through add, merging with or cancelling existing terms. The constant part is left to
     * LinearRow. A coefficient of 0 adds nothing, since every scaled term falls below the
     * threshold.
     */
    @Override
    public final float substituteRow(LinearRow definition, boolean removeFromDefinition) {

        final float value = get(definition.variable);

        removeVariable(definition.variable, removeFromDefinition);

        VariableMap variables = definition.variableMap;
        final int m = variables.count();

        for (int j = 0; j < m; j++) {
            final SolverVariable variable = variables.getVariable(j);
            final float amount = variables.get(variable);
            add(variable, amount * value, removeFromDefinition);

        }
        return value;
    }

    @Override
    public final int count() {
        return size;
    }

    @Override
    public final boolean contains(SolverVariable variable) {
        if (headIndex == -1) {
            return false;
        }

        int indexInList = headIndex;
        int count = 0;
        while (indexInList != -1 && count < size) {
            if (variableIds[indexInList] == variable.id) {
                return true;
            }
            indexInList = nextIndex[indexInList];
            count++;
        }

        return false;
    }

    @Override
    public final void negate() {
        int indexInList = headIndex;
        int count = 0;
        while (indexInList != -1 && count < size) {
            values[indexInList] *= -1;
            indexInList = nextIndex[indexInList];
            count++;
        }
    }

    /**
     * Lists entries in id order as " -> value : variable".
     */
    @Override
    public final String toString() {
        int indexInList = headIndex;
        String str = "";
        int count = 0;
        while (indexInList != -1 && count < size) {
            str += " -> ";
            str += values[indexInList] + " : ";
            str += cache.indexedVariables[variableIds[indexInList]];
            indexInList = nextIndex[indexInList];
            count++;
        }
        return str;
    }

}
