package app.articles;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import java.util.ArrayList;

import app.model.Article;
import app.quiz.json.QuizJsonAdapter;
import app.storage.JsonSource;

/**
 * The home screen (start of the navigation graph): the articles as cards; a tap opens the article.
 */
public class HomeFragment extends Fragment {
	/**
	 * The articles asset, without its ".json" ending.
	 */
	public static final String ARTICLES_FILE = "articles_es";

	/**
	 * Passing the layout to Fragment's constructor lets the default onCreateView inflate it, so no
	 * onCreateView override is needed.
	 */
	public HomeFragment() {
		super(R.layout.fragment_home);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		RecyclerView recycler = view.findViewById(R.id.articles_recycler);
		// The asset is read and parsed each time the view is created, including on returning to
		// this screen, before the list is shown.
		ArrayList<Article> articles = new QuizJsonAdapter(new JsonSource(0, requireContext(), ARTICLES_FILE), 1).loadList();
		recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
		// The same file name goes to the adapter, which passes it to every card's click handler.
		recycler.setAdapter(new ArticleCardAdapter(ARTICLES_FILE, articles));
	}
}
