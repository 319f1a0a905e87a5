/*
 * Caches the three views of one radio answer row, found once from the row view in the constructor,
 * together with the listener it was given; the layout must contain all three ids, or the fields
 * are null.
 */
package app.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.welritor.permisodearmasdemo.R;

import app.recycler.BaseViewHolder;
import exam.RadioAdapterListener;

public final class RadioItemViewHolder extends BaseViewHolder {

    public final RadioAdapterListener listener;
    public final LinearLayout itemContainer;
    public final RadioButton radioButton;
    public final ImageView thumbImage;

    public RadioItemViewHolder(RadioAdapterListener listener, View view) {
        super(view);
        this.listener = listener;
        itemContainer = view.findViewById(R.id.radio_button_item_container);
        radioButton = view.findViewById(R.id.radio_button_element);
        thumbImage = view.findViewById(R.id.thumb_end_img);
    }
}
