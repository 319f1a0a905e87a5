package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list adapter: its rows are BaseViewHolders, created for the RecyclerView that shows
 * them.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public abstract BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes itself as the parent, so the cast holds for calls made by
        // RecyclerView.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
