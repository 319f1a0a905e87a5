/*
 * Lists the items of one article in a RecyclerView. Each row is inflated from
 * fragment_article_sub_item into a ParagraphHolder. Binding sorts the article's items, takes the
 * one at the row's position, fills the holder's texts, and loads its image through the
 * PurchaseRecord given at construction.
 */
package app.articles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseAdapter;

import app.recycler.BaseViewHolder;

import app.billing.ComponentFactory;
import app.model.Article;
import app.model.SubjectItem;
import records.PurchaseRecord;
import app.quiz.json.SelectorIntFunction;
import common.ViewUtils;

import com.welritor.permisodearmasdemo.R;

import java.util.Comparator;

public final class ArticleSubAdapter extends BaseAdapter {
	public final Article article;
	public final PurchaseRecord imageHolder;

	public ArticleSubAdapter(Article article, PurchaseRecord imageHolder) {
		this.article = article;
		this.imageHolder = imageHolder;
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_article_sub_item, parent, false);
		return new ParagraphHolder(view);
	}

	@Override
	public final void onBindViewHolder(BaseViewHolder holder, int position) {
		ParagraphHolder paragraphHolder = (ParagraphHolder) holder;
		Article article = this.article;

		// Items are sorted in place by the int key that SelectorIntFunction(3) yields before
		// indexing. Positions therefore follow that order, and the article's own list stays
		// reordered for any other code that reads it.
		Comparator<SubjectItem> comparator = Comparator.comparingInt(new SelectorIntFunction(3));
		article.items.sort(comparator);

		SubjectItem item = (SubjectItem) article.items.get(position);

		String txt = item.title;
		ViewUtils.setTextOrHide(paragraphHolder.titleView, txt);

		txt = item.titleDesc;
		ViewUtils.setTextOrHide(paragraphHolder.titleDescView, txt);

		txt = item.subtitle;
		ViewUtils.setTextOrHide(paragraphHolder.subtitleView, txt);

		ComponentFactory.loadOptimizedImage(paragraphHolder.thumbIcon, item, imageHolder, 300, 300);

		txt = item.desc;
		ViewUtils.setTextOrHide(paragraphHolder.descView, txt);

		txt = item.endDesc;
		ViewUtils.setTextOrHide(paragraphHolder.endDescView, txt);
	}

	@Override
	public final int getItemCount() {
		// The row count reads the same live items list that onBindViewHolder indexes, so positions
		// stay within range.
		return article.items.size();
	}
}
