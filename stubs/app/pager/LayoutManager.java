// Stand-in for the parts of recyclerview's RecyclerView.LayoutManager that OrientationHelper (the
// library half of SnapController and AxisHelper) reads: the laid-out size and its measure modes,
// the paddings, a child's decoration insets and bounds, and the children offsets. OrientationHelper
// reads these as fields and static calls, which the library keeps private or package-private.
package app.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LayoutManager {
    public final ViewGroup host;
    public int width;
    public int height;
    public int widthMode;
    public int heightMode;

    /**
     * Size is read once here and both modes are always EXACTLY. The library takes them from each
     * measure pass, so a host resized later keeps its old size here.
     */
    public LayoutManager(ViewGroup host) {
        this.host = host;
        this.width = host.getWidth();
        this.height = host.getHeight();
        this.widthMode = View.MeasureSpec.EXACTLY;
        this.heightMode = View.MeasureSpec.EXACTLY;
    }

    public int getPaddingLeft() {
        return host.getPaddingLeft();
    }

    public int getPaddingTop() {
        return host.getPaddingTop();
    }

    public int getPaddingRight() {
        return host.getPaddingRight();
    }

    public int getPaddingBottom() {
        return host.getPaddingBottom();
    }

    /** The child's bounds grown by its decoration insets. */
    public void getDecoratedBounds(View child, Rect out) {
        Rect insets = ((LayoutParams) child.getLayoutParams()).insets;
        out.set(child.getLeft() - insets.left, child.getTop() - insets.top,
                child.getRight() + insets.right, child.getBottom() + insets.bottom);
    }

    public void offsetChildrenHorizontal(int dx) {
        for (int i = 0; i < host.getChildCount(); i++) {
            host.getChildAt(i).offsetLeftAndRight(dx);
        }
    }

    public void offsetChildrenVertical(int dy) {
        for (int i = 0; i < host.getChildCount(); i++) {
            host.getChildAt(i).offsetTopAndBottom(dy);
        }
    }

    public static int getLeftDecorationWidth(View child) {
        return ((LayoutParams) child.getLayoutParams()).insets.left;
    }

    public static int getTopDecorationHeight(View child) {
        return ((LayoutParams) child.getLayoutParams()).insets.top;
    }

    public static int getRightDecorationWidth(View child) {
        return ((LayoutParams) child.getLayoutParams()).insets.right;
    }

    public static int getBottomDecorationHeight(View child) {
        return ((LayoutParams) child.getLayoutParams()).insets.bottom;
    }
}
