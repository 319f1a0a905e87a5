// Stand-in for constraintlayout-core's BasicMeasure.Measurer: measures one widget into a Measure.
package measure;

import app.layout.solver.ConstraintWidget;

public interface Measurer {
    void measure(ConstraintWidget widget, Measure measure);
}
