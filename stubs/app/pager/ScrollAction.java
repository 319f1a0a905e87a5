// Stand-in for recyclerview's RecyclerView.SmoothScroller.Action with its fields open: a scroller
// sets dx, dy, duration and interpolator and marks it changed, and SmoothScrollerBase applies that
// to the library's action.
package app.pager;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAction {
    public final RecyclerView.SmoothScroller.Action action;
    public int dx;
    public int dy;
    public int duration;
    public Interpolator interpolator;
    public boolean changed;

    public ScrollAction(RecyclerView.SmoothScroller.Action action) {
        this.action = action;
    }
}
