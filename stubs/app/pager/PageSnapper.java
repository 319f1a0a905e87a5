// Stand-in for recyclerview's PagerSnapHelper with the RecyclerView it is attached to (the
// library keeps that package-private) and its snap distance under the name CarouselScroller calls.
package app.pager;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PageSnapper extends PagerSnapHelper {
    public RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public int[] distanceToSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
