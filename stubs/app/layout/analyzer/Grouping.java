// Stand-in for constraintlayout-solver's Grouping.findDependents: gathers a widget and the widgets
// connected to its sides along one orientation (0 horizontal, 1 vertical) into one group.
package app.layout.analyzer;

import app.layout.solver.ConstraintWidget;

import java.util.ArrayList;

public final class Grouping {
    private Grouping() {
    }

    /** Adds widget to group, starting a new group in groups when group is null. */
    public static WidgetGroup findDependents(ConstraintWidget widget, int orientation, ArrayList groups, WidgetGroup group) {
        if (group == null) {
            group = new WidgetGroup(orientation);
            groups.add(group);
        }
        // Only this group is checked, unlike the library, which moves a widget already in another
        // group into this one. Here a widget can join two groups.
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
