// Stand-in for recyclerview's RecyclerView.LayoutParams with its decoration insets (kept
// package-private there), as LayoutManager and AxisHelper read them.
package app.pager;

import android.graphics.Rect;
import android.view.ViewGroup;

public class LayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Zero until set by hand. RecyclerView fills the library's insets from item decorations.
     */
    public final Rect insets = new Rect();

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
