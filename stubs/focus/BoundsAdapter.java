// Stand-in for androidx.customview's FocusStrategy.BoundsAdapter; RectOrderComparator only keeps
// one.
package focus;

public interface BoundsAdapter {
}
