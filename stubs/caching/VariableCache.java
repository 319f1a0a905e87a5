// Stand-in for constraintlayout-core's Cache: the table of a system's variables by id.
package caching;

import app.solver.RowVariable;

public class VariableCache {
    public RowVariable[] indexedVariables = new RowVariable[32];
}
