/*
 * Maps layout and question-navigation operations onto one of two axes: axis 0 works horizontally
 * (widths, left and right edges, horizontal offsets) and any other value works vertically. The
 * layout methods read sizes, padding and modes from the LayoutManager held in owner, and add
 * margins, insets and decorations to child bounds. The navigation methods move a position and a
 * questionId through the ProgressUpdate list: axis 0 walks it in order and other values pick
 * questions at random. Each switch tests only for 0, so every non-zero axis behaves identically.
 */
package navigation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.pager.LayoutManager;
import app.pager.LayoutParams;
import app.pager.SnapController;

import progress.ProgressUpdate;

import java.util.Collections;
import java.util.List;

import tracking.AnswerTracker;

/**
 * Axis 0 and any other value use opposite dimensions. The bound methods cast the same progress field
 * to Rect, while the selection methods cast it to ProgressUpdate, so an instance serves only one
 * of those roles.
 */
public final class AxisHelper extends SnapController {
    /**
     * Zero selects horizontal layout and ordered navigation; any other value selects vertical
     * layout and random navigation.
     */
    public final int axis;

    public AxisHelper(LayoutManager owner, int variant) {
        super(owner, 0);
        this.axis = variant;
    }

    public AxisHelper(AnswerTracker state, ProgressUpdate reporter, int variant) {
        super(state, reporter);
        this.axis = variant;
    }

    public int getDecoratedMeasurementInOther(View child) {
        switch (axis) {
            case 0: {
                // Both the margins and the insets rect stored in LayoutParams count; e.g. measured
                // height 100, insets 2 and 2 and margins 8 and 8 give 120.
                ViewGroup.MarginLayoutParams lp = (LayoutParams) child.getLayoutParams();
                Rect ld = ((LayoutParams) child.getLayoutParams()).insets;
                return child.getMeasuredHeight() + ld.top + ld.bottom + lp.topMargin + lp.bottomMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams lp = (LayoutParams) child.getLayoutParams();
                Rect ld = ((LayoutParams) child.getLayoutParams()).insets;
                return child.getMeasuredWidth() + ld.left + ld.right + lp.leftMargin + lp.rightMargin;
            }
        }
    }

    @Override
    public void removeAndSelectNext() {
        switch (axis) {
            case 0: {
                // Only the item whose index in progress equals the current position is acted on;
                // earlier items are skipped and the loop ends after it, so if no item matches,
                // nothing is removed.
                for (Integer item : (List<Integer>) getItems()) {
                    int chosenIndex = ((ProgressUpdate) progress).indexOf(item);
                    if (chosenIndex != getPosition()) {
                        continue;
                    }
                    // When a later question exists, removing this one shifts the next one into
                    // chosenIndex; e.g. [5, 7, 9] at position 1 becomes [5, 9] with questionId 9.
                    if (chosenIndex + 1 < ((ProgressUpdate) progress).size()) {
                        ((ProgressUpdate) progress).removeAt(chosenIndex);
                        ((ProgressUpdate) progress).questionId = (Integer) ((ProgressUpdate) progress).get(chosenIndex);
                        break;
                    }
                    // The removed question was the last one, so selection moves back one: [5, 7,
                    // 9] at position 2 becomes [5, 7] with questionId 7.
                    if ((chosenIndex + 1 == ((ProgressUpdate) progress).size()) && (((ProgressUpdate) progress).size() > 0)) {
                        ((ProgressUpdate) progress).removeAt(chosenIndex);
                        restartRoundIfEmpty();

                        if (chosenIndex - 1 != -1) {
                            ((ProgressUpdate) progress).questionId = (Integer) ((ProgressUpdate) progress).get(chosenIndex - 1);
                            break;
                        }
                        ((ProgressUpdate) progress).questionId = (Integer) ((ProgressUpdate) progress).get(chosenIndex);
                        break;
                    }
                    break;
                }
                break;
            }
            default: {
                ((ProgressUpdate) progress).removeAt(getPosition());
                restartRoundIfEmpty();
                setPosition((int) (Math.random() * ((ProgressUpdate) progress).size()));
                ((ProgressUpdate) progress).questionId = (Integer) ((ProgressUpdate) progress).get(getPosition());
                break;
            }
        }
    }

    @Override
    public int getDecoratedEnd(View view) {
        switch (axis) {
            case 0: {
                ViewGroup.MarginLayoutParams lp = (LayoutParams) view.getLayoutParams();
                // The edge extends past the view's own right or bottom by its decoration and
                // margin.
                return view.getRight() + LayoutManager.getRightDecorationWidth(view) + lp.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams lp = (LayoutParams) view.getLayoutParams();
                return view.getBottom() + LayoutManager.getBottomDecorationHeight(view) + lp.bottomMargin;
            }
        }
    }

    /**
     * Axis 0 measures width here, the reverse of getDecoratedMeasurementInOther.
     */
    @Override
    public int getDecoratedMeasurement(View view) {
        switch (axis) {
            case 0: {
                ViewGroup.MarginLayoutParams lp = (LayoutParams) view.getLayoutParams();
                Rect ld = ((LayoutParams) view.getLayoutParams()).insets;
                return view.getMeasuredWidth() + ld.left + ld.right + lp.leftMargin + lp.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams lp = (LayoutParams) view.getLayoutParams();
                Rect ld = ((LayoutParams) view.getLayoutParams()).insets;
                return view.getMeasuredHeight() + ld.top + ld.bottom + lp.topMargin + lp.bottomMargin;
            }
        }
    }

    @Override
    public int getDecoratedStart(View view) {
        switch (axis) {
            case 0: {
                ViewGroup.MarginLayoutParams lp = (LayoutParams) view.getLayoutParams();
                // e.g. left 100, left decoration 8 and margin 4 give a decorated start of 88.
                return view.getLeft() - LayoutManager.getLeftDecorationWidth(view) - lp.leftMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams lp = (LayoutParams) view.getLayoutParams();
                return view.getTop() - LayoutManager.getTopDecorationHeight(view) - lp.topMargin;
            }
        }
    }

    @Override
    public int getEnd() {
        switch (axis) {
            case 0: {
                return ((LayoutManager) owner).width;
            }
            default: {
                return ((LayoutManager) owner).height;
            }
        }
    }

    @Override
    public int getEndAfterPadding() {
        switch (axis) {
            case 0: {
                LayoutManager layout = (LayoutManager) owner;
                // Subtracts only the left or top padding, whereas getTotalSpace subtracts both
                // sides.
                return layout.width - layout.getPaddingLeft();
            }
            default: {
                LayoutManager layout = (LayoutManager) owner;
                return layout.height - layout.getPaddingTop();
            }
        }
    }

    @Override
    public void setForwardVisibility(Button button) {
        switch (axis) {
            case 0: {
                int visibility;
                // Hides forward when the current questionId equals the largest value in getItems;
                // question values are compared, not list positions.
                if (((Integer) Collections.max(getItems())).intValue() != ((ProgressUpdate) progress).questionId) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                button.setVisibility(visibility);
                break;
            }
            default: {
                // In random order, forward stays available while more than one question remains.
                button.setVisibility(((ProgressUpdate) progress).size() != 1 ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }

    @Override
    public void setBackVisibility(Button button) {
        switch (axis) {
            case 0: {
                int visibility;
                // Hides back when the current question holds the smallest value in getItems.
                if (((Integer) Collections.min(getItems())).intValue() != ((ProgressUpdate) progress).questionId) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                button.setVisibility(visibility);
                break;
            }
            default: {
                // Random order offers no way back, so back is always hidden.
                button.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public int getMode() {
        switch (axis) {
            case 0: {
                return ((LayoutManager) owner).widthMode;
            }
            default: {
                return ((LayoutManager) owner).heightMode;
            }
        }
    }

    @Override
    public int getEndPadding() {
        switch (axis) {
            case 0: {
                return ((LayoutManager) owner).getPaddingRight();
            }
            default: {
                return ((LayoutManager) owner).getPaddingBottom();
            }
        }
    }

    @Override
    public int getTotalSpace() {
        switch (axis) {
            case 0: {
                LayoutManager layout = (LayoutManager) owner;
                // e.g. width 400 with paddings 10 and 20 leaves 370.
                return layout.width - layout.getPaddingRight() - layout.getPaddingLeft();
            }
            default: {
                LayoutManager layout = (LayoutManager) owner;
                return layout.height - layout.getPaddingBottom() - layout.getPaddingTop();
            }
        }
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        switch (axis) {
            case 0: {
                LayoutManager layout = (LayoutManager) owner;
                // The progress Rect acts as a scratch buffer: each call overwrites it with the
                // view's decorated bounds and returns one edge, so a caller must take the value
                // before the next call.
                layout.getDecoratedBounds(view, (Rect) progress);
                return ((Rect) progress).right;
            }
            default: {
                LayoutManager layout = (LayoutManager) owner;
                layout.getDecoratedBounds(view, (Rect) progress);
                return ((Rect) progress).bottom;
            }
        }
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        switch (axis) {
            case 0: {
                LayoutManager layout = (LayoutManager) owner;
                layout.getDecoratedBounds(view, (Rect) progress);
                return ((Rect) progress).left;
            }
            default: {
                LayoutManager layout = (LayoutManager) owner;
                layout.getDecoratedBounds(view, (Rect) progress);
                return ((Rect) progress).top;
            }
        }
    }

    @Override
    public void stepBack() {
        switch (axis) {
            case 0: {
                // Called before getPosition is read, since the loop compares item indices against
                // that position.
                resolveSelection();
                for (Integer item : (List<Integer>) getItems()) {
                    int chosenIndex = ((ProgressUpdate) progress).indexOf(item);
                    if (chosenIndex != getPosition()) {
                        continue;
                    }
                    // Stepping back is blocked when the current question holds the smallest value
                    // in getItems; otherwise the entry one index earlier in progress is selected,
                    // e.g. index 2 moves to 1.
                    if (!Collections.min(getItems()).equals(((ProgressUpdate) progress).get(chosenIndex))) {
                        select(chosenIndex - 1);
                    }
                    break;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void stepForward() {
        switch (axis) {
            case 0: {
                resolveSelection();
                for (Integer item : (List<Integer>) getItems()) {
                    int chosenIndex = ((ProgressUpdate) progress).indexOf(item);
                    if (chosenIndex != getPosition()) {
                        continue;
                    }
                    // Mirrors stepBack: blocked at the largest value, otherwise the next index is
                    // selected.
                    if (!Collections.max(getItems()).equals(((ProgressUpdate) progress).get(chosenIndex))) {
                        select(chosenIndex + 1);
                    }
                    break;
                }
                break;
            }
            default: {
                // Pick a random position, retrying while it repeats the current selection
                setPosition((int) (Math.random() * ((ProgressUpdate) progress).size()));
                // With a single question the repeat is accepted, which is what ends the recursion.
                // With more, the recursive call finishes the choice and sets questionId, and the
                // assignment below sets the same value again from the unchanged position.
                if ((getPosition() == ((ProgressUpdate) progress).indexOf(((ProgressUpdate) progress).questionId)) && (((ProgressUpdate) progress).size() > 1)) {
                    setPosition((int) (Math.random() * ((ProgressUpdate) progress).size()));
                    stepForward();
                }
                ((ProgressUpdate) progress).questionId = (Integer) ((ProgressUpdate) progress).get(getPosition());
                break;
            }
        }
    }

    @Override
    public void offsetChildren(int amount) {
        switch (axis) {
            case 0: {
                ((LayoutManager) owner).offsetChildrenHorizontal(amount);
                break;
            }
            default: {
                ((LayoutManager) owner).offsetChildrenVertical(amount);
                break;
            }
        }
    }

}
