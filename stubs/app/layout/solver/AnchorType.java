// Stand-in for constraintlayout-core's ConstraintAnchor.Type. ConstraintAnchor switches on the
// ordinals, so the order is that of core.
package app.layout.solver;

public enum AnchorType {
    NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X, CENTER_Y
}
