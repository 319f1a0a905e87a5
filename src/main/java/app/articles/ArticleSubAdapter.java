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

/**
 * Lists the article's items as paragraphs, one row each, in the order given by the comparator.
 */
public final class ArticleSubAdapter extends BaseAdapter {
	public final Article article;
	public final PurchaseRecord cache;

	public ArticleSubAdapter(Article article, PurchaseRecord cache) {
		this.article = article;
		this.cache = cache;
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_article_sub_item, parent, false);
		return new ParagraphHolder(view);
	}

	@Override
	public final void onBindViewHolder(BaseViewHolder holder, int position) {
		ParagraphHolder phHolder = (ParagraphHolder) holder;
		Article article = this.article;

		// The list is sorted on every bind so position always points into the same ordering; this
		// changes article.items in place.
		Comparator<SubjectItem> comparator = Comparator.comparingInt(new SelectorIntFunction(3));
		article.items.sort(comparator);

		SubjectItem item = (SubjectItem) article.items.get(position);

		String txt = item.title;
		// Empty text fields are hidden rather than left as blank space.
		ViewUtils.setTextOrHide(phHolder.titleView, txt);

		txt = item.titleDesc;
		ViewUtils.setTextOrHide(phHolder.titleDescView, txt);

		txt = item.subtitle;
		ViewUtils.setTextOrHide(phHolder.subtitleView, txt);

		// Decoded at 300x300 to bound memory for the thumbnail.
		ComponentFactory.loadOptimizedImage(phHolder.thumbIcon, item, cache, 300, 300);

		txt = item.desc;
		ViewUtils.setTextOrHide(phHolder.descView, txt);

		txt = item.endDesc;
		ViewUtils.setTextOrHide(phHolder.endDescView, txt);
	}

	@Override
	public final int getItemCount() {
		// Must match the list indexed in onBindViewHolder.
		return article.items.size();
	}
}
