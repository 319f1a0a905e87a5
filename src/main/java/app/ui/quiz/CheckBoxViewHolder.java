/*
 * Looks up the row container, checkbox and end thumbnail once, so AnswerAdapter can set text,
 * tick, image and transition background without searching the view tree on each bind.
 */
package app.ui.quiz;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welritor.permisodearmasdemo.R;

import app.recycler.BaseViewHolder;

/**
 * ViewHolder for a single answer row.
 */
public final class CheckBoxViewHolder extends BaseViewHolder {

    public final ImageView thumbImage;
    public final LinearLayout itemContainer;
    public final CheckBox checkBox;

    public CheckBoxViewHolder(View itemView) {
        super(itemView);

        itemContainer = itemView.findViewById(R.id.check_box_item_container);
        checkBox = itemView.findViewById(R.id.check_box_element);
        thumbImage = itemView.findViewById(R.id.thumb_end_img);
    }

}
