/*
 * Shows one exam's result details by passing the intent's exam id into an ExamResultDetailFragment
 * placed in the container.
 */
package com.welritor.app;

import app.results.ExamResultDetailFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

public class ExamResultDetailActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_result_detail_activity);
        // Skipped on recreation, where the fragment manager restores the fragment along with its
        // arguments.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A missing extra falls back to exam id 1; the same key is reused for the fragment
            // argument.
            final int examId = getIntent().getIntExtra("arg_EXAM_id", 1);
            Fragment fragment = new ExamResultDetailFragment();
            Bundle args = new Bundle();
            args.putInt("arg_EXAM_id", examId);
            fragment.setArguments(args);
            transaction.replace(R.id.container, fragment, null);
            transaction.commit();
        }
    }
}
