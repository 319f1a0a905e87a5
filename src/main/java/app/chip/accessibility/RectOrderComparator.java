/*
 * Orders accessibility nodes by their bounds in the parent, so sorting gives reading order for the
 * given layout direction. Each compare writes both nodes' bounds into two shared Rect fields
 * before comparing them.
 */
package app.chip.accessibility;

import android.graphics.Rect;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import focus.BoundsAdapter;

import java.util.Comparator;

public final class RectOrderComparator implements Comparator {
    public final BoundsAdapter adapter;
    public final boolean layoutRtl;
    /**
     * Both rects are overwritten on every compare call, so one instance must not compare on two
     * threads at once.
     */
    public final Rect tempRectA = new Rect();
    public final Rect tempRectB = new Rect();

    // Orders by top edge, then by start edge in layout direction, then bottom, then end edge
    @Override
    public final int compare(Object first, Object second) {
        ((AccessibilityNodeInfoCompat) first).getBoundsInParent(this.tempRectA);
        ((AccessibilityNodeInfoCompat) second).getBoundsInParent(this.tempRectB);
        if (this.tempRectA.top < this.tempRectB.top) {
            return -1;
        }
        if (this.tempRectA.top > this.tempRectB.top) {
            return 1;
        }
        // With equal tops, the smaller left edge comes first in LTR but last in RTL: left 10
        // against left 20 gives -1 in LTR and 1 in RTL.
        if (this.tempRectA.left < this.tempRectB.left) {
            return this.layoutRtl ? 1 : -1;
        }
        if (this.tempRectA.left > this.tempRectB.left) {
            return !this.layoutRtl ? 1 : -1;
        } else if (this.tempRectA.bottom < this.tempRectB.bottom) {
            return -1;
        } else {
            if (this.tempRectA.bottom > this.tempRectB.bottom) {
                return 1;
            }
            if (this.tempRectA.right < this.tempRectB.right) {
                return this.layoutRtl ? 1 : -1;
            }
            if (this.tempRectA.right > this.tempRectB.right) {
                return !this.layoutRtl ? 1 : -1;
            }
            return 0;
        }
    }

    public RectOrderComparator(boolean layoutRtl, BoundsAdapter adapter) {
        this.layoutRtl = layoutRtl;
        this.adapter = adapter;
    }
}
