package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list row: the holder of one item view of a RecyclerView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adds no state of its own; itemView is the row's root view.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
