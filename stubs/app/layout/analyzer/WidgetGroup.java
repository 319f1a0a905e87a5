// Stand-in for constraintlayout-solver's WidgetGroup: the widgets that depend on each other along
// one orientation.
package app.layout.analyzer;

import java.util.ArrayList;

public class WidgetGroup {
    public final int orientation;
    public final ArrayList widgets = new ArrayList();

    public WidgetGroup(int orientation) {
        this.orientation = orientation;
    }
}
