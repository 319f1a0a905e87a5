/*
 * Shows one article in detail. onCreateView inflates the layout, keeps the list, and wraps the
 * zoom container and enlarged image in a PurchaseRecord. onViewCreated then reads the named asset,
 * finds the article whose id matches the argument, and gives it to a MultiTypeAdapter together
 * with that record. The adapter can then drive the image zoom. onCreateView must run first, since
 * onViewCreated uses both fields it sets.
 */
package article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import java.util.ArrayList;

import app.model.Article;
import app.quiz.json.QuizJsonAdapter;
import app.results.MultiTypeAdapter;
import app.storage.JsonSource;
import records.PurchaseRecord;

/**
 * Shows one article, picked by "article_id" from the articles asset named "article_file_name": its
 * header and its paragraphs, whose pictures zoom in on a tap.
 */
public class ArticleDetailsFragment extends Fragment {
    public RecyclerView recycler;
    /**
     * Shared zoom state: holds the container, the enlarged image and the running animator.
     */
    public PurchaseRecord imageHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.article_details_fragment, container, false);
        recycler = view.findViewById(R.id.recycler_article_container);
        RelativeLayout zoomContainer = view.findViewById(R.id.zoom_image_article_container);
        ImageView expandedImage = view.findViewById(R.id.expanded_view_image_article);
        imageHolder = new PurchaseRecord(zoomContainer, expandedImage);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments; a missing "article_id" reads as 0.
        String fileName = requireArguments().getString("article_file_name");
        int articleId = requireArguments().getInt("article_id");
        // The whole asset is parsed again each time the view is created.
        ArrayList<Article> articles = new QuizJsonAdapter(new JsonSource(0, requireContext(), fileName), 1).loadList();
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // When no article has the id, no adapter is set and the list stays empty; when ids repeat,
        // the last match's adapter replaces the earlier ones.
        for (Article article : articles) {
            if (article.id == articleId) {
                recycler.setAdapter(new MultiTypeAdapter(requireContext(), article, imageHolder, 1));
            }
        }
    }
}
