// Stand-in for constraintlayout-core's ConstraintWidgetContainer as the measuring role of
// app.shared.ExamController uses it: its children, minimum size and optimization level. No solver
// runs here, so layout() positions nothing.
package app.layout.solver;

import java.util.ArrayList;

public class WidgetContainer extends ConstraintWidget {
    /** The container's measure bookkeeping: set when its children must be measured again. */
    public static final class MeasureGraph {
        public boolean needRedoMeasures;
    }

    public final ArrayList<ConstraintWidget> children = new ArrayList<>();
    public final MeasureGraph dependencyGraph = new MeasureGraph();
    public int minWidth;
    public int minHeight;
    public int optimizationLevel;

    public void layout() {
    }
}
