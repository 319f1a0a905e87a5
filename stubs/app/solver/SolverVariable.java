// Stand-in for constraintlayout-core's SolverVariable as the widget code (Barrier,
// ConstraintAnchor) names it; the row code's RowVariable is the same variable.
package app.solver;

public class SolverVariable extends RowVariable {
    public int strength;
    /** The strength of each of the nine priority levels (a goal row reads them). */
    public final float[] strengthVector = new float[9];

    public SolverVariable(int type) {
        this.type = type;
    }

    /** Clears what a system gave the variable, so that it can be added to a system anew. */
    public final void reset() {
        id = -1;
        definitionId = -1;
        strength = 0;
        isFinalValue = false;
        computedValue = 0;
        usageCount = 0;
        rows.clear();
    }
}
