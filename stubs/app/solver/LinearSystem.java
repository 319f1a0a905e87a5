// Stand-in for constraintlayout-solver's LinearSystem as the widget code (Barrier) fills it and the
// row code (LinearRow) uses it: variables for anchors, slack and error variables, and rows. It
// keeps the rows and notes when a row is left empty; nothing here asks it to solve them.
package app.solver;

import static androidx.constraintlayout.solver.SolverVariable.STRENGTH_FIXED;

import app.layout.solver.ConstraintAnchor;
import caching.VariableCache;

import java.util.ArrayList;
import java.util.Arrays;

public class LinearSystem {
    public final VariableCache cache = new VariableCache();
    public boolean hasEmptyRow;
    private int variableCount;
    public final ArrayList rows = new ArrayList();

    /** A new error variable of the given strength. */
    public SolverVariable createErrorVariable(int strength) {
        // Not added to a goal row, unlike the library, which feeds each error variable to its
        // goal.
        SolverVariable variable = register(new SolverVariable(4));
        variable.strength = strength;
        return variable;
    }

    /** Gives the variable the next id (from 1) and files it in the cache under that id. */
    private SolverVariable register(SolverVariable variable) {
        variable.id = ++variableCount;
        if (variable.id >= cache.indexedVariables.length) {
            cache.indexedVariables = Arrays.copyOf(cache.indexedVariables, cache.indexedVariables.length * 2);
        }
        cache.indexedVariables[variable.id] = variable;
        return variable;
    }

    /** The anchor's variable, made by the anchor if it has none, and given an id on first use. */
    public SolverVariable createObjectVariable(ConstraintAnchor anchor) {
        if (anchor.solverVariable == null) {
            anchor.createSolverVariable();
        }
        SolverVariable variable = anchor.solverVariable;
        // Only -1 counts as new here. The library also re-registers a variable whose id this
        // system did not give out.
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
        // Only stored here. The library's addConstraint also simplifies and pivots each row as it
        // enters.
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
        if (strength != STRENGTH_FIXED) {
            row.addError(this, strength);
        }
        addRow(row);
    }
}
