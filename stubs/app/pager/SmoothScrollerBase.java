// Stand-in for recyclerview's LinearSmoothScroller as CarouselScroller extends it: the scroller
// itself is the library's; onTargetFound is handed on with the state and action under the names
// ScrollState and ScrollAction, and the action's changes are applied to the library's action.
package app.pager;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SmoothScrollerBase extends LinearSmoothScroller {
    public final DecelerateInterpolator decelerateInterpolator = mDecelerateInterpolator;

    public SmoothScrollerBase(Context context) {
        super(context);
    }

    @Override
    protected final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        ScrollAction scrollAction = new ScrollAction(action);
        onTargetFound(targetView, new ScrollState(state), scrollAction);
        if (scrollAction.changed) {
            action.update(scrollAction.dx, scrollAction.dy, scrollAction.duration, scrollAction.interpolator);
        }
    }

    /** The library's own handling: it updates the library's action directly. */
    public void onTargetFound(View targetView, ScrollState state, ScrollAction action) {
        super.onTargetFound(targetView, state.state, action.action);
    }
}
