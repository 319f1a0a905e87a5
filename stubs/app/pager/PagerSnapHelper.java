// Stand-in for recyclerview's PagerSnapHelper with the RecyclerView it is attached to open (the
// library keeps that package-private).
package app.pager;

import androidx.recyclerview.widget.RecyclerView;

public class PagerSnapHelper extends androidx.recyclerview.widget.PagerSnapHelper {
    public RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
