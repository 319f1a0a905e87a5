package app.articles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.ComponentFactory;
import app.data.ClickHandler;
import app.model.Article;

import com.welritor.permisodearmasdemo.R;

import java.util.List;

/**
 * Lists the articles of one asset file as cards; a tap on a card opens that article's details.
 */
public final class ArticleCardAdapter extends RecyclerView.Adapter<ArticleCardHolder> {
	/**
	 * Handed, with the tapped article, to each card's ClickHandler, so every card of this adapter
	 * refers to the same asset file.
	 */
	public final String fileName;
	public final List<Article> articles;

	public ArticleCardAdapter(String fileName, List<Article> articles) {
		this.fileName = fileName;
		this.articles = articles;
	}

	@Override
	public final ArticleCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_articles_item, parent, false);
		return new ArticleCardHolder(view);
	}

	@Override
	public final void onBindViewHolder(ArticleCardHolder holder, int position) {
		// RecyclerView only binds positions from 0 to getItemCount() - 1, so this get stays in
		// range as long as the list is not changed without notifying the adapter.
		Article article = articles.get(position);
		holder.titleView.setText(article.title);
		holder.subtitleView.setText(article.subtitle);
		// No zoom state is given, so a card's thumbnail does not zoom; the card opens the article.
		ComponentFactory.loadOptimizedImage(holder.thumbIcon, article, null, 200, 200);
		// A new listener is set on every bind, replacing the one left on a recycled holder by the
		// article it showed before.
		holder.cardView.setOnClickListener(new ClickHandler(holder.itemView.getContext(), fileName, article, 1));
	}

	@Override
	public final int getItemCount() {
		return articles.size();
	}
}
