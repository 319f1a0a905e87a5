package chapter;

import android.view.View;
import android.widget.TextView;

/**
 * One step of a chapter's progress circles (ExamController role 18 is their context).
 */
public abstract class ChapterState {

    /**
     * Paints one circle of root: its number and its shape. A root without that circle throws
     * NullPointerException, which the painting loop logs.
     */
    public static void applyStep(View root, int circleId, int numberId, int shapeId) {
        TextView circle = root.findViewById(circleId);
        // numberId is a string resource id, not the digit itself; shapeId is a drawable resource.
        circle.setText(numberId);
        circle.setBackgroundResource(shapeId);
    }
}
