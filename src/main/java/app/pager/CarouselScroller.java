/*
 * Smooth scroller for a RecyclerView whose behaviour is chosen by kind. The kind sets the
 * per-pixel speed, whether kind 0's scroll time is capped, and whether distances and a scroll
 * vector are reported. Kind 0 ends on a decelerating move to the snap position given by the helper
 * in target. All other kinds defer to LinearSmoothScroller.
 */
package app.pager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * kind 0 snaps onto the PagerSnapHelper in target with deceleration. kind 1 reports zero distances and
 * no scroll vector. kind 2 only scrolls more slowly.
 */
public final class CarouselScroller extends LinearSmoothScroller {
    // Selects which scrolling variant this instance applies.
    public final int kind;
    /**
     * Read only by kind 0, which casts it in onTargetFound; for other kinds it is never touched,
     * so it may hold anything, null included.
     */
    public final Object target;

    public CarouselScroller(Object target, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {

        // Zero tells the base class the found view needs no movement on this axis.
        switch (kind) {
            case 1: {
                return 0;
            }
        }
        return super.calculateDxToMakeVisible(view, snapPreference);
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int snapPreference) {

        switch (kind) {
            case 1: {
                return 0;
            }
        }
        return super.calculateDyToMakeVisible(view, snapPreference);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

        switch (kind) {
            default: {
                // Results are milliseconds per pixel: 25 per inch here, 100 per inch for kinds 0
                // and 2. At densityDpi 400, kinds 0 and 2 take 0.25 ms per pixel, so 1000 pixels
                // take 250 ms before any cap. Other kinds take about 63 ms for the same distance.
                return 25f / displayMetrics.densityDpi;
            }
            case 0: {
                return 100f / displayMetrics.densityDpi;
            }

            case 2: {
                return 100f / displayMetrics.densityDpi;
            }
        }
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {

        switch (kind) {
            case 1: {
                return super.calculateTimeForScrolling(dx);
            }

            case 0: {
                int time = super.calculateTimeForScrolling(dx);
                // Caps kind 0 at 100 ms, so the 250 ms above becomes 100. The base
                // calculateTimeForDeceleration calls this method, so kind 0's snap lasts at most
                // ceil(100 / 0.3356) = 298 ms.
                return Math.min(100, time);
            }

            case 2: {
                return super.calculateTimeForScrolling(dx);
            }
        }
        return super.calculateTimeForScrolling(dx);
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {

        switch (kind) {
            case 1: {
                return null;
            }
        }
        return super.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {

        switch (kind) {
            case 0: {
                // For kind 0, target must be a PagerSnapHelper.
                PagerSnapHelper snapper = (PagerSnapHelper) target;
                    // The snap distance comes from the helper's layout manager rather than from
                    // the base alignment; element 0 is used as dx and element 1 as dy.
                    int[] snapDistances = snapper.calculateDistanceToFinalSnap(snapper.recyclerView.getLayoutManager(), view);
                    int dx = snapDistances[0];
                    int dy = snapDistances[1];
                     // convert the linear scroll time into a deceleration time
                     final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                    // When both distances are zero the time is 0 and the action is left unchanged.
                    // Returning without calling super keeps the base alignment from replacing the
                    // snap.
                    if (time > 0) {
                        action.update(dx, dy, time, this.mDecelerateInterpolator);
                    }
                    return;
            }

        }
        super.onTargetFound(view, state, action);
    }

}
