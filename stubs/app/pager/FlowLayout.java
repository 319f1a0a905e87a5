// Stand-in for the parts of recyclerview's RecyclerView.LayoutManager that OrientationHelper (the
// library half of SnapController and AxisHelper) reads: the laid-out size and its measure modes,
// the paddings, a child's decoration insets and bounds, and the children offsets.
package app.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout {
    public final ViewGroup host;
    public int width;
    public int height;
    /** The width measure mode. */
    public int columns;
    /** The height measure mode. */
    public int rows;

    public FlowLayout(ViewGroup host) {
        this.host = host;
        this.width = host.getWidth();
        this.height = host.getHeight();
        this.columns = View.MeasureSpec.EXACTLY;
        this.rows = View.MeasureSpec.EXACTLY;
    }

    public int getStartPadding() {
        return host.getPaddingLeft();
    }

    public int getTopPadding() {
        return host.getPaddingTop();
    }

    public int getEndPadding() {
        return host.getPaddingRight();
    }

    public int getBottomPadding() {
        return host.getPaddingBottom();
    }

    /** The child's bounds grown by its decoration insets. */
    public void getDecoratedBounds(View child, Rect out) {
        Rect insets = ((FlowLayoutParams) child.getLayoutParams()).insets;
        out.set(child.getLeft() - insets.left, child.getTop() - insets.top,
                child.getRight() + insets.right, child.getBottom() + insets.bottom);
    }

    public void scrollHorizontally(int dx) {
        for (int i = 0; i < host.getChildCount(); i++) {
            host.getChildAt(i).offsetLeftAndRight(dx);
        }
    }

    public void scrollVertically(int dy) {
        for (int i = 0; i < host.getChildCount(); i++) {
            host.getChildAt(i).offsetTopAndBottom(dy);
        }
    }

    public static int getLeftDecoration(View child) {
        return ((FlowLayoutParams) child.getLayoutParams()).insets.left;
    }

    public static int getTopDecoration(View child) {
        return ((FlowLayoutParams) child.getLayoutParams()).insets.top;
    }

    public static int getRightDecoration(View child) {
        return ((FlowLayoutParams) child.getLayoutParams()).insets.right;
    }

    public static int getBottomDecoration(View child) {
        return ((FlowLayoutParams) child.getLayoutParams()).insets.bottom;
    }
}
