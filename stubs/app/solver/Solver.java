// Stand-in for constraintlayout-core's LinearSystem as the row code (LinearRow) uses it: it hands
// out error variables and notes when a row is left empty. LinearSystem, the widget code's name,
// extends it.
package app.solver;

import caching.VariableCache;

import java.util.Arrays;

public class Solver {
    public final VariableCache cache = new VariableCache();
    public boolean hasEmptyRow;
    private int variableCount;

    /** A new error variable of the given strength. */
    public SolverVariable obtainVariable(int strength) {
        SolverVariable variable = register(new SolverVariable(4));
        variable.strength = strength;
        return variable;
    }

    /** Gives the variable the next id (from 1) and files it in the cache under that id. */
    protected final SolverVariable register(SolverVariable variable) {
        variable.id = ++variableCount;
        if (variable.id >= cache.indexedVariables.length) {
            cache.indexedVariables = Arrays.copyOf(cache.indexedVariables, cache.indexedVariables.length * 2);
        }
        cache.indexedVariables[variable.id] = variable;
        return variable;
    }
}
