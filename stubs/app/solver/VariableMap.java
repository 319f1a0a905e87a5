// Stand-in for constraintlayout-solver's ArrayRow.ArrayRowVariables: a row's variables with their
// coefficients, under the names SolverVariableMap implements.
package app.solver;

public interface VariableMap {
    int count();

    SolverVariable getVariable(int index);

    float getValue(int index);

    float get(SolverVariable variable);

    boolean contains(SolverVariable variable);

    void put(SolverVariable variable, float value);

    void add(SolverVariable variable, float value, boolean removeFromDefinition);

    float removeVariable(SolverVariable variable, boolean removeFromDefinition);

    float substituteRow(LinearRow definition, boolean removeFromDefinition);

    void divide(float amount);

    void negate();

    void clear();
}
