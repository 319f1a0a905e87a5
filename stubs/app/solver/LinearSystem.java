// Stand-in for constraintlayout-core's LinearSystem as the widget code (Barrier) fills it:
// variables for anchors, slack variables, and rows. It keeps the rows; nothing here asks it to
// solve them.
package app.solver;

import app.layout.solver.ConstraintAnchor;

import java.util.ArrayList;

public class LinearSystem extends Solver {
    public final ArrayList rows = new ArrayList();

    /** The anchor's variable, made by the anchor if it has none, and given an id on first use. */
    public SolverVariable createObjectVariable(ConstraintAnchor anchor) {
        if (anchor.solverVariable == null) {
            anchor.createSolverVariable();
        }
        SolverVariable variable = anchor.solverVariable;
        if (variable.id == -1) {
            register(variable);
        }
        return variable;
    }

    public SolverVariable createSlackVariable() {
        return register(new SolverVariable(3));
    }

    public LinearRow createRow() {
        return new LinearRow(cache);
    }

    public void addRow(LinearRow row) {
        if (row.variable != null) {
            row.variable.definitionId = rows.size();
        }
        rows.add(row);
    }

    /** Adds the row variable = value. */
    public void addEquality(SolverVariable variable, int value) {
        LinearRow row = createRow();
        row.variable = variable;
        row.constant = value;
        addRow(row);
    }

    /**
     * Adds the row a = b + margin. Below strength 8 (fixed) the row may be broken at that
     * strength: it gets a pair of error variables.
     */
    public void addConstraint(SolverVariable a, SolverVariable b, int margin, int strength) {
        LinearRow row = createRow();
        float sign = margin < 0 ? -1.0F : 1.0F;
        row.constant = margin * sign;
        row.variableMap.put(a, -sign);
        row.variableMap.put(b, sign);
        if (strength != 8) {
            row.addError(this, strength);
        }
        addRow(row);
    }
}
