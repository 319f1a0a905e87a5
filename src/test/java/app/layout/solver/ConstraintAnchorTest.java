/*
 * Connecting a BASELINE anchor to another widget's top anchor must succeed without counting as one
 * of that top anchor's centered dependents.
 */
package app.layout.solver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor.Type;
import org.junit.Test;

public class ConstraintAnchorTest {
    @Test
    public void aBaselineDependentHasNoOppositeToCount() {
        ConstraintWidget widget = new ConstraintWidget();
        ConstraintWidget other = new ConstraintWidget();
        assertTrue(new ConstraintAnchor(widget, Type.BASELINE).connectTo(other.topAnchor, 0, Integer.MIN_VALUE, false));
        assertFalse(other.topAnchor.hasCenteredDependents());
    }
}
