/*
 * Places a zero-size barrier line at the outermost edge of its referenced widgets on one side,
 * with barrierType 0 to 3 selecting left, right, top or bottom through the anchors slots set in
 * addToSolver. addToSolver first tries resolveBarrier, which computes the position directly from
 * references whose final values are already known; on success it pins both edges of the barrier's
 * axis to x or y. Otherwise it adds one inequality row and one weighted constraint per counted
 * reference, then ties the barrier to the parent. The resolved flag is shared: resolveBarrier sets
 * it, the isResolved methods report it, and addToSolver clears it once it has used the fixed
 * position.
 */
package app.layout.solver;

import static androidx.constraintlayout.solver.SolverVariable.STRENGTH_EQUALITY;
import static androidx.constraintlayout.solver.SolverVariable.STRENGTH_FIXED;
import static androidx.constraintlayout.solver.SolverVariable.STRENGTH_HIGHEST;
import static androidx.constraintlayout.solver.SolverVariable.STRENGTH_NONE;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor.Type;
import app.solver.LinearRow;
import app.solver.LinearSystem;
import app.solver.SolverVariable;

public final class Barrier extends HelperWidget {
    /**
     * Indexes the anchors array as 0 left, 1 right, 2 top, 3 bottom; any other value makes
     * addToSolver add only the anchor variables and makes getBarrierOrientation return -1.
     */
    public int barrierType = 0;
    /**
     * When false, only referenced widgets that are not gone take part.
     */
    public boolean allowsGoneWidgets = true;
    /**
     * Added to every reference position, both in the direct value of resolveBarrier and in each
     * solver row and constraint.
     */
    public int margin = 0;
    /**
     * Set by resolveBarrier and cleared by addToSolver after it has pinned the edges to the fixed
     * position.
     */
    public boolean resolved = false;

    @Override
    public final String toString() {
        String ret = "[Barrier] " + this.debugName + " {";

        // Joins the reference debug names with commas, so a barrier b1 referencing a and b gives
        // "[Barrier] b1 {a, b}".
        for (int i = 0; i < this.widgetCount; ++i) {
            ConstraintWidget widget = this.widgets[i];
            if (i > 0) {
                ret = ret + ", ";
            }

            ret = ret + widget.debugName;
        }

        ret = ret + "}";
        return ret;
    }

    @Override
    public final boolean isResolvedHorizontally() {
        return this.resolved;
    }

    @Override
    public final boolean isResolvedVertically() {
        return this.resolved;
    }

    @Override
    public final void addToSolver(LinearSystem system, boolean optimized) {
        // Rewrites this widget's own anchors slots so their index order matches barrierType, which
        // the later lookups anchors[barrierType] and widget.anchors[barrierType] depend on.
        ConstraintAnchor[] anchors = this.anchors;
        ConstraintAnchor leftA = this.leftAnchor;
        anchors[0] = leftA;
        ConstraintAnchor topA = this.topAnchor;
        anchors[2] = topA;
        ConstraintAnchor rightA = this.rightAnchor;
        anchors[1] = rightA;
        ConstraintAnchor bottomA = this.bottomAnchor;
        anchors[3] = bottomA;

        // Every slot gets a fresh object variable before any equality or row below refers to it.
        for (int i = 0; i < anchors.length; ++i) {
            ConstraintAnchor anchor = anchors[i];
            anchor.solverVariable = system.createObjectVariable(anchor);
        }

        int barrierType = this.barrierType;
        if (barrierType >= 0 && barrierType < 4) {
            ConstraintAnchor position = anchors[barrierType];
            // A barrier already marked resolved skips recomputation and reuses the x or y set
            // earlier.
            if (!this.resolved) {
                this.resolveBarrier();
            }

            if (this.resolved) {
                // Cleared so the next solver pass attempts resolution again rather than reusing
                // this position.
                this.resolved = false;
                int type = this.barrierType;
                // Types 0 and 1 pin left and right to x, types 2 and 3 pin top and bottom to y;
                // both edges get the same value, so the barrier has zero size.
                if (type != 0 && type != 1) {
                    if (type != 2 && type != 3) {
                        return;
                    }

                    system.addEquality(topA.solverVariable, this.y);
                    system.addEquality(bottomA.solverVariable, this.y);
                    return;
                }

                system.addEquality(leftA.solverVariable, this.x);
                system.addEquality(rightA.solverVariable, this.x);
                return;
            }

            // A referenced widget stretched between both its anchors on the barrier's axis
            boolean hasMatchConstraintWidgets = false;
            for (int i = 0; i < this.widgetCount; ++i) {
                ConstraintWidget widget = this.widgets[i];
                if (this.allowsGoneWidgets || widget.allowedInBarrier()) {
                    int type = this.barrierType;
                    // Index 0 of dimensionBehaviors is checked for horizontal types and index 1
                    // for vertical ones, and the reference must also be connected on both sides of
                    // that axis; the first match ends the scan.
                    if ((type == 0 || type == 1) && widget.dimensionBehaviors[0] == 3
                            && widget.leftAnchor.target != null && widget.rightAnchor.target != null
                            || (type == 2 || type == 3) && widget.dimensionBehaviors[1] == 3
                            && widget.topAnchor.target != null && widget.bottomAnchor.target != null) {
                        hasMatchConstraintWidgets = true;
                        break;
                    }
                }
            }

            // True when some anchor connected to that side belongs to a widget whose opposite side
            // on the same axis is also connected.
            boolean horizontalDependents = leftA.hasCenteredDependents() || rightA.hasCenteredDependents();
            boolean verticalDependents = topA.hasCenteredDependents() || bottomA.hasCenteredDependents();
            boolean applyEqualityOnReferences = false;
            // Equality strength is chosen only when no reference stretches on the axis and the
            // barrier's own side on that axis has centered dependents; otherwise every reference
            // constraint uses STRENGTH_HIGHEST.
            if (!hasMatchConstraintWidgets) {
                int type = this.barrierType;
                if (type == 0 && horizontalDependents || type == 2 && verticalDependents
                        || type == 1 && horizontalDependents || type == 3 && verticalDependents) {
                    applyEqualityOnReferences = true;
                }
            }
            int strength = applyEqualityOnReferences ? STRENGTH_EQUALITY : STRENGTH_HIGHEST;

            for (int i = 0; i < this.widgetCount; ++i) {
                ConstraintWidget widget = this.widgets[i];
                if (this.allowsGoneWidgets || widget.allowedInBarrier()) {
                    // The reference's anchor on the barrier's side gets a new object variable,
                    // stored back on that anchor so the row and the constraint below share it.
                    SolverVariable target = system.createObjectVariable(widget.anchors[this.barrierType]);
                    int type = this.barrierType;
                    ConstraintAnchor widgetAnchor = widget.anchors[type];
                    widgetAnchor.solverVariable = target;
                    ConstraintAnchor anchorTarget = widgetAnchor.target;
                    int widgetMargin;
                    // The reference's own margin counts only when that anchor is connected to this
                    // barrier; otherwise only the barrier margin applies.
                    if (anchorTarget != null && anchorTarget.owner == this) {
                        widgetMargin = widgetAnchor.margin;
                    } else {
                        widgetMargin = 0;
                    }

                    // Types 1 and 3 add a greater-than row with margin plus widgetMargin, types 0
                    // and 2 a lower-than row with margin minus widgetMargin; with margin 8 and
                    // widgetMargin 3 these offsets are 11 and 5, and the slack strength is 0 in
                    // both.
                    if (type != 0 && type != 2) {
                        LinearRow row = system.createRow();
                        SolverVariable slack = system.createSlackVariable();
                        slack.strength = 0;
                        row.createRowGreaterThan(position.solverVariable, target, slack, this.margin + widgetMargin);
                        system.addRow(row);
                    } else {
                        LinearRow row = system.createRow();
                        SolverVariable slack = system.createSlackVariable();
                        slack.strength = 0;
                        row.createRowLowerThan(position.solverVariable, target, slack, this.margin - widgetMargin);
                        system.addRow(row);
                    }

                    // Besides the row, each reference adds a constraint at the strength chosen
                    // above, using margin plus widgetMargin for every type.
                    system.addConstraint(position.solverVariable, target, this.margin + widgetMargin, strength);
                }
            }

            int type = this.barrierType;
            SolverVariable barrierVariable;
            ConstraintAnchor parentAnchor;
            // Each branch fixes the other edge to the barrier edge at STRENGTH_FIXED, keeping zero
            // size, ties the barrier edge to the parent's opposite side at STRENGTH_HIGHEST, and
            // picks the parent's same side for the final STRENGTH_NONE constraint.
            if (type == 0) {
                system.addConstraint(rightA.solverVariable, leftA.solverVariable, 0, STRENGTH_FIXED);
                system.addConstraint(leftA.solverVariable, this.parent.rightAnchor.solverVariable, 0, STRENGTH_HIGHEST);
                barrierVariable = leftA.solverVariable;
                parentAnchor = this.parent.leftAnchor;
            } else if (type == 1) {
                system.addConstraint(leftA.solverVariable, rightA.solverVariable, 0, STRENGTH_FIXED);
                system.addConstraint(leftA.solverVariable, this.parent.leftAnchor.solverVariable, 0, STRENGTH_HIGHEST);
                // Right and bottom barriers still use the left or top variable as the barrier
                // position; the fixed constraint keeps it equal to the other edge.
                barrierVariable = leftA.solverVariable;
                parentAnchor = this.parent.rightAnchor;
            } else if (type == 2) {
                system.addConstraint(bottomA.solverVariable, topA.solverVariable, 0, STRENGTH_FIXED);
                system.addConstraint(topA.solverVariable, this.parent.bottomAnchor.solverVariable, 0, STRENGTH_HIGHEST);
                barrierVariable = topA.solverVariable;
                parentAnchor = this.parent.topAnchor;
            } else {
                if (type != 3) {
                    return;
                }

                system.addConstraint(topA.solverVariable, bottomA.solverVariable, 0, STRENGTH_FIXED);
                system.addConstraint(topA.solverVariable, this.parent.topAnchor.solverVariable, 0, STRENGTH_HIGHEST);
                barrierVariable = topA.solverVariable;
                parentAnchor = this.parent.bottomAnchor;
            }

            system.addConstraint(barrierVariable, parentAnchor.solverVariable, 0, STRENGTH_NONE);
        }
    }

    /**
     * Sets a position without the solver only when every counted reference already reports
     * resolved; with no references it returns false. Left and top take the minimum anchor finalValue,
     * right and bottom the maximum, then add margin. For example, left finalValues 8, 4 and 12 with
     * margin 2 give 4 + 2 = 6.
     */
    public final boolean resolveBarrier() {
        // Every counted reference is checked without an early exit, and one unresolved reference
        // on the barrier's axis is enough to block resolution.
        boolean canResolve = true;

        for (int i = 0; i < this.widgetCount; ++i) {
            ConstraintWidget widget = this.widgets[i];
            if (this.allowsGoneWidgets || widget.allowedInBarrier()) {
                int type = this.barrierType;
                // Horizontal types check isResolvedHorizontally and vertical types check
                // isResolvedVertically.
                if ((type == 0 || type == 1) && !widget.isResolvedHorizontally()) {
                    canResolve = false;
                } else if ((type == 2 || type == 3) && !widget.isResolvedVertically()) {
                    canResolve = false;
                }
            }
        }

        // If widgetCount is positive but every reference is filtered out, nothing seeds the value,
        // so it stays 0 and the position equals margin.
        if (canResolve && this.widgetCount > 0) {
            int resolvedValue = 0;
            boolean initialized = false;

            for (int i = 0; i < this.widgetCount; ++i) {
                ConstraintWidget widget = this.widgets[i];
                if (this.allowsGoneWidgets || widget.allowedInBarrier()) {
                    // The first counted reference seeds the value, so the starting 0 never wins
                    // the min or max; that reference is then compared with itself, which changes
                    // nothing.
                    if (!initialized) {
                        int type = this.barrierType;
                        if (type == 0) {
                            resolvedValue = widget.getAnchor(Type.LEFT).getFinalValue();
                        } else if (type == 1) {
                            resolvedValue = widget.getAnchor(Type.RIGHT).getFinalValue();
                        } else if (type == 2) {
                            resolvedValue = widget.getAnchor(Type.TOP).getFinalValue();
                        } else if (type == 3) {
                            resolvedValue = widget.getAnchor(Type.BOTTOM).getFinalValue();
                        }

                        initialized = true;
                    }

                    int type = this.barrierType;
                    if (type == 0) {
                        resolvedValue = Math.min(resolvedValue, widget.getAnchor(Type.LEFT).getFinalValue());
                    } else if (type == 1) {
                        resolvedValue = Math.max(resolvedValue, widget.getAnchor(Type.RIGHT).getFinalValue());
                    } else if (type == 2) {
                        resolvedValue = Math.min(resolvedValue, widget.getAnchor(Type.TOP).getFinalValue());
                    } else if (type == 3) {
                        resolvedValue = Math.max(resolvedValue, widget.getAnchor(Type.BOTTOM).getFinalValue());
                    }
                }
            }

            // Both ends get the same position, giving a zero-size barrier; a barrierType outside 0
            // to 3 leaves the value at 0 and takes the vertical branch.
            int position = resolvedValue + this.margin;
            int type = this.barrierType;
            if (type != 0 && type != 1) {
                setFinalVertical(position, position);
            } else {
                setFinalHorizontal(position, position);
            }

            this.resolved = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns 0 for left and right barriers, 1 for top and bottom, and -1 for any other type.
     */
    public final int getBarrierOrientation() {
        int barrierType = this.barrierType;
        byte orientation;
        if (barrierType != 0 && barrierType != 1) {
            if (barrierType != 2 && barrierType != 3) {
                orientation = -1;
            } else {
                orientation = 1;
            }
        } else {
            orientation = 0;
        }

        return orientation;
    }

    /**
     * Always true, so a barrier used as a reference by another barrier is counted even when that
     * barrier's allowsGoneWidgets is false.
     */
    @Override
    public final boolean allowedInBarrier() {
        return true;
    }
}
