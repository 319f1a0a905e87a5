/*
 * Turns touches that land outside a dialog's content area into outside events for that dialog, and
 * leaves touches inside it to normal view handling. The constructor captures the left and top
 * insets and the window touch slop once. On every event, onTouch rebuilds the content rectangle
 * from those insets and the content view's current layout, then forwards a modified copy of any
 * outside event to dialog.onTouchEvent.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int leftInset;
    public final int topInset;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.leftInset = insets.left;
        this.topInset = insets.top;
        touchSlop = ViewConfiguration.get(dialog.getContext())
                .getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View dialogContent = v.findViewById(android.R.id.content);
        // Content bounds are relative to their parent, so the insets shift them into the touched
        // view's coordinates; e.g. insets 16 and 24 with content at 0,0 sized 300 by 200 give
        // 16,24 to 316,224, and a touch at 10,50 falls outside.
        int rectLeft = leftInset + dialogContent.getLeft();
        int rectRight = rectLeft + dialogContent.getWidth();
        int rectTop = topInset + dialogContent.getTop();
        int rectBottom = rectTop + dialogContent.getHeight();
        RectF rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        if (rect.contains(event.getX(), event.getY())) {
            return false;
        } else {
            MotionEvent outsideEvent = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Older platforms: report a down event placed beyond the touch slop so it counts as outside
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                outsideEvent.setAction(MotionEvent.ACTION_DOWN);
                // With a slop of 16 the copy lands at -17,-17, one pixel past the slop on both
                // axes; on these versions the down action also replaces any outside action set
                // above.
                outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            v.performClick();
            return dialog.onTouchEvent(outsideEvent);
        }
    }

}
