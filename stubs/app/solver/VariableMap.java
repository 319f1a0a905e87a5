// Stand-in for constraintlayout-core's ArrayRow.ArrayRowVariables: a row's variables with their
// coefficients, under the names SolverVariableMap implements.
package app.solver;

public interface VariableMap {
    int count();

    RowVariable getVariable(int index);

    float getValue(int index);

    float get(RowVariable variable);

    boolean contains(RowVariable variable);

    void put(RowVariable variable, float value);

    void add(RowVariable variable, float value, boolean removeFromDefinition);

    float removeVariable(RowVariable variable, boolean removeFromDefinition);

    float substituteRow(LinearRow definition, boolean removeFromDefinition);

    void divide(float amount);

    void negate();

    void clear();
}
