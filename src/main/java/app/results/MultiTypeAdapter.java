/*
 * Binds one of two nested lists, picked by viewType at construction. Mode 0 takes a List of
 * AnswerWithIcon and shows each answer as a check box labelled with its id and text, ticked when
 * the answer is correct and not clickable, so the list only displays the key. Any other mode takes
 * a single Article and shows one header row with its image, title, subtitle and intro above a
 * further nested list from ArticleSubAdapter. Within each mode, the create, count and bind
 * branches must agree on the holder and data types they cast to.
 */
package app.results;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import app.articles.ArticleHeaderHolder;
import app.articles.ArticleSubAdapter;
import app.billing.ComponentFactory;
import common.ViewUtils;
import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;
import app.ui.quiz.CheckBoxViewHolder;
import records.PurchaseRecord;
import app.collection.AnswerWithIcon;
import app.model.Article;

import java.util.Comparator;
import java.util.List;

public final class MultiTypeAdapter extends BaseAdapter {
    public final PurchaseRecord zoom;
    public final Context context;
    /**
     * A List of AnswerWithIcon in mode 0, otherwise an Article.
     */
    public final Object data;
    public final int viewType;

    public MultiTypeAdapter(final Context context, final Object data, final PurchaseRecord zoom, final int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.data = data;
        this.zoom = zoom;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            default: {
                // The article mode always shows exactly one header row.
                return 1;
            }
            case 0: {
                return ((List)this.data).size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder vh, final int index) {
        final PurchaseRecord zoom = this.zoom;
        final int viewType = this.viewType;
        final Context context = this.context;
        final Object data = this.data;
        switch (viewType) {
            default: {
                final ArticleHeaderHolder holder = (ArticleHeaderHolder)vh;
                final Article article = (Article)data;
                ComponentFactory.loadOptimizedImage(holder.thumbIcon, article, zoom, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
                ViewUtils.setText(holder.titleView, article.title);
                ViewUtils.setText(holder.subtitleView, article.subtitle);
                ViewUtils.setText(holder.introView, article.intro);
                final RecyclerView subContainer = holder.subContainer;
                subContainer.setHasFixedSize(true);
                // LinearLayoutManager(context) is a vertical list.
                subContainer.setLayoutManager(new LinearLayoutManager(context));
                subContainer.setAdapter(new ArticleSubAdapter(article, zoom));
                return;
            }
            case 0: {
                final CheckBoxViewHolder answerHolder = (CheckBoxViewHolder)vh;
                final List answers = (List)data;
                // Sorts the caller's list in place by answer id on every bind, before indexing, so
                // position follows id order; SortKeySelector returns the id whatever its selector
                // id.
                answers.sort(Comparator.comparing(new SortKeySelector(0)));
                final AnswerWithIcon answer = (AnswerWithIcon)answers.get(index);
                // Fills the R.string.answer format with the answer's id and then its text.
                answerHolder.checkBox.setText(String.format(context.getString(R.string.answer), answer.id, answer.text));
                ComponentFactory.loadOptimizedImage(answerHolder.thumbImage, answer, zoom, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
                // The tick marks the correct answer, and setClickable(false) keeps the user from
                // changing it.
                answerHolder.checkBox.setChecked(answer.correct);
                answerHolder.checkBox.setClickable(false);
                return;
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final RecyclerView recyclerView, final int type) {
        switch (this.viewType) {
            default: {
                return new ArticleHeaderHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.fragment_article_item, recyclerView, false));
            }
            case 0: {
                return new CheckBoxViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.recycler_check_box_item, recyclerView, false));
            }
        }
    }
}
