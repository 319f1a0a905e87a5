// Stand-in for constraintlayout-core's Guideline; ConstraintAnchor only tests for the type.
package app.layout.solver;

public class Guideline extends ConstraintWidget {
}
