// Stand-in for constraintlayout-solver's HelperWidget: a widget that refers to other widgets.
package app.layout.solver;

public class HelperWidget extends ConstraintWidget {
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount;
}
