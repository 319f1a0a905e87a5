/*
 * Caches the views of an article header: thumbnail, title, subtitle, intro text and a nested
 * RecyclerView that can hold a second list inside the header. All lookups run once in the
 * constructor, and the public final fields are then read by binding code.
 */
package app.articles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

import com.welritor.permisodearmasdemo.R;

public final class ArticleHeaderHolder extends BaseViewHolder {
	public final ImageView thumbIcon;
	public final TextView titleView;
	public final TextView subtitleView;
	public final TextView introView;
	public final RecyclerView subContainer;

	public ArticleHeaderHolder(View view) {
		super(view);
		this.thumbIcon = view.findViewById(R.id.article_thumb_view_icon);
		this.titleView = view.findViewById(R.id.article_header_title);
		this.subtitleView = view.findViewById(R.id.article_header_subtitle);
		this.introView = view.findViewById(R.id.article_intro_desc);
		this.subContainer = view.findViewById(R.id.article_recycler_sub_container);
	}
}
