// Stand-in for constraintlayout-solver's Guideline; ConstraintAnchor only tests for the type.
package app.layout.solver;

public class Guideline extends ConstraintWidget {
}
