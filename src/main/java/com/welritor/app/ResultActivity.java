/*
 * Hosts a ResultsFragment in result_container. The chapter id comes from the launching intent's
 * arg_chapter_id extra and is passed into the fragment's arguments under the same key.
 */
package com.welritor.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

import app.ui.quiz.ResultsFragment;

/**
 * Screen containing the results of a chapter
 */
public class ResultActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // This is null when the extra is missing, and null is passed on unchanged.
            String chapterId = getIntent().getStringExtra("arg_chapter_id");
            Fragment fragment = new ResultsFragment();
            Bundle args = new Bundle();
            args.putString("arg_chapter_id", chapterId);
            fragment.setArguments(args);
            transaction.replace(R.id.result_container, fragment, null);
            transaction.commit();
        }
    }
}
