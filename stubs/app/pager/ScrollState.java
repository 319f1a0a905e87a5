// Stand-in for recyclerview's RecyclerView.State, wrapping the library's.
package app.pager;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollState {
    public final RecyclerView.State state;

    public ScrollState(RecyclerView.State state) {
        this.state = state;
    }
}
