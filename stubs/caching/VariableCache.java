// Stand-in for constraintlayout-solver's Cache: the table of a system's variables by id.
package caching;

import app.solver.SolverVariable;

public class VariableCache {
    public SolverVariable[] indexedVariables = new SolverVariable[32];
}
