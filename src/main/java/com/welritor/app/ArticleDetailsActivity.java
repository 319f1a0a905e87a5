/*
 * Opens one article by placing an ArticleDetailsFragment in the container and copying the intent's
 * article file name and article id into the fragment's arguments under the same keys.
 */
package com.welritor.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import article.ArticleDetailsFragment;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

public class ArticleDetailsActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_details_activity);
        // Only on a first start; after recreation the fragment manager restores the earlier
        // fragment with its arguments, and replacing it would discard its state.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Null when the extra is absent, and passed on unchanged.
            String articleFileName = getIntent().getStringExtra("article_file_name");
            // A missing extra falls back to article id 1.
            final int articleId = getIntent().getIntExtra("article_id", 1);
            Fragment fragment = new ArticleDetailsFragment();
            Bundle args = new Bundle();
            args.putString("article_file_name", articleFileName);
            args.putInt("article_id", articleId);
            fragment.setArguments(args);
            transaction.replace(R.id.container, fragment, null);
            transaction.commit();
        }
    }
}
