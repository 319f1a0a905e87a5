// Stand-in for constraintlayout-core's SolverVariable as the row code (LinearRow,
// SolverVariableMap) names it. SolverVariable, the widget code's name, extends it, so one variable
// serves both.
package app.solver;

import java.util.ArrayList;

public class RowVariable {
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

    public final void addRow(LinearRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void removeRow(LinearRow row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
