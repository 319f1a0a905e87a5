package app.results;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.welritor.permisodearmasdemo.R;

import app.recycler.BaseViewHolder;

/**
 * Holds one answer row: the checkbox showing the answer text and the thumbnail at its end.
 */
public final class CheckBoxViewHolder extends BaseViewHolder {
    public final CheckBox checkBox;
    public final ImageView thumbImage;

    public CheckBoxViewHolder(final View view) {
        super(view);
        checkBox = view.findViewById(R.id.check_box_element);
        thumbImage = view.findViewById(R.id.thumb_end_img);
    }
}
