// Stand-in for constraintlayout-solver's ConstraintWidget: its four side anchors, visibility, sizing
// behaviours, parent and resolved position, under the names Barrier and ConstraintAnchor use.
package app.layout.solver;

import static androidx.constraintlayout.solver.widgets.ConstraintWidget.GONE;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor.Type;
import app.solver.LinearSystem;

public class ConstraintWidget {
    public final ConstraintAnchor leftAnchor = new ConstraintAnchor(this, Type.LEFT);
    public final ConstraintAnchor topAnchor = new ConstraintAnchor(this, Type.TOP);
    public final ConstraintAnchor rightAnchor = new ConstraintAnchor(this, Type.RIGHT);
    public final ConstraintAnchor bottomAnchor = new ConstraintAnchor(this, Type.BOTTOM);
    /** In the order a barrier type indexes them: 0 left, 1 right, 2 top, 3 bottom. */
    public final ConstraintAnchor[] anchors = {leftAnchor, rightAnchor, topAnchor, bottomAnchor};
    /** Horizontal, vertical: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent. */
    public final int[] dimensionBehaviors = {1, 1};
    public ConstraintWidget parent;
    public String debugName;
    /** 0 visible, 4 invisible, 8 gone. */
    public int visibility;
    public boolean hasBaseline;
    /** The resolved x and y. */
    public int x;
    public int y;

    public ConstraintAnchor getAnchor(Type type) {
        switch (type) {
            case LEFT:
                return leftAnchor;
            case TOP:
                return topAnchor;
            case RIGHT:
                return rightAnchor;
            case BOTTOM:
                return bottomAnchor;
            // Baseline and centre types give null in this stub, unlike the library, which returns
            // those anchors.
            default:
                return null;
        }
    }

    /** Whether a barrier counts this widget: any widget that is not gone. */
    public boolean allowedInBarrier() {
        return visibility != GONE;
    }

    /** Whether both horizontal sides have a final value. */
    public boolean isResolvedHorizontally() {
        return leftAnchor.hasFinalValue && rightAnchor.hasFinalValue;
    }

    /** Whether both vertical sides have a final value. */
    public boolean isResolvedVertically() {
        return topAnchor.hasFinalValue && bottomAnchor.hasFinalValue;
    }

    public void setFinalHorizontal(int left, int right) {
        leftAnchor.setFinalValue(left);
        rightAnchor.setFinalValue(right);
        // Only x is kept here. The library also stores right minus left as the width.
        x = left;
    }

    public void setFinalVertical(int top, int bottom) {
        topAnchor.setFinalValue(top);
        bottomAnchor.setFinalValue(bottom);
        y = top;
    }

    /** Gives each side a variable of the system. */
    public void addToSolver(LinearSystem system, boolean optimized) {
        // Only makes the side variables and ignores optimized. The library's method also adds the
        // widget's constraints to the system.
        for (ConstraintAnchor anchor : anchors) {
            anchor.solverVariable = system.createObjectVariable(anchor);
        }
    }
}
