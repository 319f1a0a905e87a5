// Stand-in for constraintlayout-solver's Grouping.findDependents: gathers a widget and the widgets
// connected to its sides along one orientation (0 horizontal, 1 vertical) into one group.
package app.layout.analyzer;

import app.layout.measure.Measurer;
import app.layout.solver.ConstraintWidget;

import java.util.ArrayList;

public final class DependencyGraph {
    private DependencyGraph() {
    }

    /** Adds widget to group, starting a new group in groups when group is null. */
    public static Measurer findDependents(ConstraintWidget widget, int orientation, ArrayList groups, Measurer group) {
        if (group == null) {
            group = new Measurer(orientation);
            groups.add(group);
        }
        if (!group.widgets.contains(widget)) {
            group.widgets.add(widget);
            if (orientation == 0) {
                widget.leftAnchor.addDependents(orientation, group, groups);
                widget.rightAnchor.addDependents(orientation, group, groups);
            } else {
                widget.topAnchor.addDependents(orientation, group, groups);
                widget.bottomAnchor.addDependents(orientation, group, groups);
            }
        }
        return group;
    }
}
