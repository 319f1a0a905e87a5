/*
 * Holds the views of one answer row in a recycler list: its container, radio button and end
 * thumbnail image, each looked up by id from the row view in the constructor, plus the
 * RadioAdapterListener passed in.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.welritor.permisodearmasdemo.R;

import app.recycler.BaseViewHolder;
import exam.RadioAdapterListener;

public final class AnswerViewHolder extends BaseViewHolder {
  public final RadioAdapterListener listener;
  public final LinearLayout container;
  public final RadioButton radioButton;
  public final ImageView thumbImage;

  public AnswerViewHolder(RadioAdapterListener listener, View itemView) {
    super(itemView);
    this.listener = listener;
    this.container = itemView.findViewById(R.id.radio_button_item_container);
    this.radioButton = itemView.findViewById(R.id.radio_button_element);
    this.thumbImage = itemView.findViewById(R.id.thumb_end_img);
  }
}
