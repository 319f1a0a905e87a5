/*
 * Holds one side of a widget with its link to another side, plus the solver variable and resolved
 * position the layout code reads. connectTo checks the pair with isValidConnection unless forced,
 * then records the link here and adds this anchor to the target's dependents; reset undoes both
 * ends and clears margins and the final value. getMargin picks margin, goneMargin or 0 by
 * visibility, and getOpposite with hasCenteredDependents lets a barrier see widgets pulled from
 * both sides. Several switches use Type ordinals, so they depend on the enum's declaration order.
 */
package app.layout.solver;

import static androidx.constraintlayout.solver.widgets.ConstraintWidget.GONE;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor.Type;
import app.layout.analyzer.Grouping;
import app.layout.analyzer.WidgetGroup;
import app.solver.SolverVariable;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One side of a widget. target is the anchor this one connects to, and dependents is the reverse set
 * of anchors connected to this one, kept null while empty.
 */
public final class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final Type type;
    /**
     * Read only through getFinalValue, which ignores it while hasFinalValue is false.
     */
    public int finalValue;
    public boolean hasFinalValue;
    public ConstraintAnchor target;
    public int margin;
    /**
     * Integer.MIN_VALUE marks that no gone margin is set; getMargin then falls back to margin.
     */
    public int goneMargin;
    public HashSet<ConstraintAnchor> dependents;
    public SolverVariable solverVariable;

    public ConstraintAnchor(ConstraintWidget owner, Type type) {
        this.owner = owner;
        this.type = type;
        this.dependents = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
    }

    public final void setFinalValue(int finalValue) {
        this.finalValue = finalValue;
        // Until setFinalValue is called, getFinalValue reports 0 whatever finalValue holds.
        this.hasFinalValue = true;
    }

    public final boolean connectTo(ConstraintAnchor target, int margin, int goneMargin, boolean force) {
        // A null target clears the connection through reset and still reports success.
        if (target == null) {
            this.reset();
            return true;
        } else {
            boolean result;
            // force skips validation, so callers can link pairs that isValidConnection would
            // reject.
            if (!force && !this.isValidConnection(target)) {
                result = false;
            } else {
                this.target = target;
                // The set is created only on first use, matching the null-while-empty rule.
                if (this.target.dependents == null) {
                    this.target.dependents = new HashSet<>();
                }

                HashSet dependents = this.target.dependents;
                if (dependents != null) {
                    dependents.add(this);
                }

                this.margin = margin;
                this.goneMargin = goneMargin;
                result = true;
            }

            return result;
        }
    }

    /**
     * Removes this anchor from its target's dependents and drops that set once it empties, so the
     * target keeps the null-while-empty rule; the final value is cleared too, so getFinalValue
     * returns 0 again.
     */
    public final void reset() {
        ConstraintAnchor currentTarget = this.target;
        if (currentTarget != null) {
            HashSet dependents = currentTarget.dependents;
            if (dependents != null) {
                dependents.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }

        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasFinalValue = false;
        this.finalValue = 0;
    }

    public final void connect(ConstraintAnchor target, int margin) {
        this.connectTo(target, margin, Integer.MIN_VALUE, false);
    }

    public final boolean isValidConnection(ConstraintAnchor anchor) {
        if (anchor == null) {
            return false;
        }

        Type targetType = anchor.type;
        ConstraintWidget targetOwner = anchor.owner;
        Type ownType = this.type;
        // The same type always matches, except BASELINE, which needs both owners to have a
        // baseline.
        if (targetType == ownType) {
            return ownType != Type.BASELINE || targetOwner.hasBaseline && this.owner.hasBaseline;
        }

        // These cases rely on Type's declaration order; reordering the enum changes the
        // rules. Ordinals 0, 7 and 8 accept only their own type.
        switch (ownType.ordinal()) {
            case 0:
            case 7:
            case 8:
                return false;
            // Ordinals 1 and 3 accept LEFT or RIGHT targets, plus CENTER_X when the target belongs
            // to a Guideline; ordinals 2 and 4 do the same for TOP, BOTTOM and CENTER_Y.
            case 1:
            case 3: {
                boolean isCompatible = targetType == Type.LEFT || targetType == Type.RIGHT;
                if (targetOwner instanceof Guideline) {
                    return isCompatible || targetType == Type.CENTER_X;
                }

                return isCompatible;
            }
            case 2:
            case 4: {
                boolean isCompatible = targetType == Type.TOP || targetType == Type.BOTTOM;
                if (targetOwner instanceof Guideline) {
                    return isCompatible || targetType == Type.CENTER_Y;
                }

                return isCompatible;
            }
            // Ordinal 5 rejects only LEFT and RIGHT targets; ordinal 6 rejects BASELINE and both
            // centers.
            case 5:
                return targetType != Type.LEFT && targetType != Type.RIGHT;
            case 6:
                return targetType != Type.BASELINE
                        && targetType != Type.CENTER_X
                        && targetType != Type.CENTER_Y;
            default:
                throw new AssertionError(ownType.name());
        }
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * A gone owner gives 0; otherwise goneMargin applies only when set and the target's owner is
     * gone. With margin 16 and goneMargin 4, a gone target gives 4 and a visible one 16.
     */
    public final int getMargin() {
        if (this.owner.visibility == GONE) {
            return 0;
        }

        int offset = this.goneMargin;
        if (offset != Integer.MIN_VALUE) {
            ConstraintAnchor currentTarget = this.target;
            if (currentTarget != null && currentTarget.owner.visibility == GONE) {
                return offset;
            }
        }

        return this.margin;
    }

    public final int getFinalValue() {
        if (!this.hasFinalValue) {
            return 0;
        }

        return this.finalValue;
    }

    public final boolean hasCenteredDependents() {
        if (dependents == null) {
            return false;
        }

        // Stops at the first dependent whose opposite side is also connected; dependents with no
        // opposite, those of ordinals 0 and 5 to 8, never count.
        for (ConstraintAnchor anchor : dependents) {
            if (anchor.getOpposite() != null && anchor.getOpposite().isConnected()) {
                return true;
            }
        }

        return false;
    }

    public final void addDependents(int orientation, WidgetGroup group, ArrayList groups) {
        if (dependents != null) {
            for (ConstraintAnchor anchor : dependents) {
                // Each dependent's owner is handed to Grouping.findDependents with the same
                // orientation, group and list.
                Grouping.findDependents(anchor.owner, orientation, groups, group);
            }
        }
    }

    public final ConstraintAnchor getOpposite() {
        // Ordinals 1 to 4 pair with the owner's right, bottom, left and top anchors; the rest have
        // no opposite.
        switch (this.type.ordinal()) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return this.owner.rightAnchor;
            case 2:
                return this.owner.bottomAnchor;
            case 3:
                return this.owner.leftAnchor;
            case 4:
                return this.owner.topAnchor;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public final void createSolverVariable() {
        SolverVariable variable = this.solverVariable;
        // An existing variable is reset and kept rather than replaced, so other holders of the
        // same object see the reset.
        if (variable == null) {
            this.solverVariable = new SolverVariable(1);
        } else {
            variable.reset();
        }

    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + this.type.toString();
    }
}
