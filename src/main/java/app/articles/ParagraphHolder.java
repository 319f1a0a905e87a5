package app.articles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

import com.welritor.permisodearmasdemo.R;

/**
 * Holder for a single paragraph row; fields are null if the layout lacks the matching id.
 */
public final class ParagraphHolder extends BaseViewHolder {
	public final TextView titleView;
	public final TextView titleDescView;
	public final TextView subtitleView;
	public final ImageView thumbIcon;
	public final TextView descView;
	public final TextView endDescView;

	public ParagraphHolder(View view) {
		super(view);
		this.titleView = (TextView) view.findViewById(R.id.paragraph_title);
		this.titleDescView = (TextView) view.findViewById(R.id.paragraph_title_desc);
		this.subtitleView = (TextView) view.findViewById(R.id.paragraph_subtitle);
		this.thumbIcon = (ImageView) view.findViewById(R.id.paragraph_thumb_view_icon);
		this.descView = (TextView) view.findViewById(R.id.paragraph_desc);
		this.endDescView = (TextView) view.findViewById(R.id.paragraph_end_desc);
	}
}
