// Stand-in for constraintlayout-solver's WidgetGroup: the widgets that depend on each other along
// one orientation.
package app.layout.measure;

import java.util.ArrayList;

public class Measurer {
    public final int orientation;
    public final ArrayList widgets = new ArrayList();

    public Measurer(int orientation) {
        this.orientation = orientation;
    }
}
