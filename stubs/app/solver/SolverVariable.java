// Stand-in for constraintlayout-solver's SolverVariable: a variable of a LinearSystem, with the
// rows that use it.
package app.solver;

import java.util.ArrayList;

public class SolverVariable {
    public int id = -1;
    /** 1 unrestricted, 2 constant, 3 slack, 4 error. */
    public int type;
    /** Index of the row that defines this variable, or -1. */
    public int definitionId = -1;
    public boolean isFinalValue;
    public float computedValue;
    /** How many rows use this variable. */
    public int usageCount;
    public final ArrayList rows = new ArrayList();
    public int strength;
    /** The strength of each of the nine priority levels (a goal row reads them). */
    public final float[] strengthVector = new float[9];

    public SolverVariable(int type) {
        this.type = type;
    }

    public final void addRow(LinearRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void removeRow(LinearRow row) {
        rows.remove(row);
    }

    /** Clears what a system gave the variable, so that it can be added to a system anew. */
    public final void reset() {
        // type and strengthVector are kept, unlike the library's reset, which also clears the type
        // and zeroes the strength vector.
        id = -1;
        definitionId = -1;
        strength = 0;
        isFinalValue = false;
        computedValue = 0;
        usageCount = 0;
        rows.clear();
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
