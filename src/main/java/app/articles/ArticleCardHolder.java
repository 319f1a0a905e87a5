/*
 * Caches the views of one article card: the card itself, its thumbnail, and a title and subtitle
 * line. They are found once in the inflated item view, so binding code reuses these final fields
 * instead of searching the tree.
 */
package app.articles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.recycler.BaseViewHolder;

import com.welritor.permisodearmasdemo.R;

public final class ArticleCardHolder extends BaseViewHolder {
	public final CardView cardView;
	public final ImageView thumbIcon;
	public final TextView titleView;
	public final TextView subtitleView;

	public ArticleCardHolder(View view) {
		super(view);
		this.cardView = view.findViewById(R.id.articles_view_holder_item);
		this.thumbIcon = view.findViewById(R.id.articles_thumb_view_icon);
		this.titleView = view.findViewById(R.id.articles_header_title);
		this.subtitleView = view.findViewById(R.id.articles_header_subtitle);
	}
}
