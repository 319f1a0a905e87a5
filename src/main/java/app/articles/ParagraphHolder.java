/*
 * Caches the six views of one paragraph row, which ArticleSubAdapter inflates from
 * fragment_article_sub_item: title, title description, subtitle, thumbnail, body and closing text.
 * The adapter casts every holder it binds to this type, so its rows must be built from this class.
 */
package app.articles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

import com.welritor.permisodearmasdemo.R;

public final class ParagraphHolder extends BaseViewHolder {
	public final TextView titleView;
	public final TextView titleDescView;
	public final TextView subtitleView;
	public final ImageView thumbIcon;
	public final TextView descView;
	public final TextView endDescView;

	public ParagraphHolder(View view) {
		super(view);
		this.titleView = view.findViewById(R.id.paragraph_title);
		this.titleDescView = view.findViewById(R.id.paragraph_title_desc);
		this.subtitleView = view.findViewById(R.id.paragraph_subtitle);
		this.thumbIcon = view.findViewById(R.id.paragraph_thumb_view_icon);
		this.descView = view.findViewById(R.id.paragraph_desc);
		this.endDescView = view.findViewById(R.id.paragraph_end_desc);
	}
}
