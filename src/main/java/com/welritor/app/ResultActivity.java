package com.welritor.app;

import android.os.Bundle;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.u0_2;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

import results.ResultFragment;

/**
 * Screen containing the results of a chapter
 */
public class ResultActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            u0_2 fm = n();
            a_2 transaction = new a_2(fm);
            // The chapter id is passed through unchanged under the same key; a missing extra
            // yields null in the fragment arguments.
            String arg = getIntent().getStringExtra("arg_chapter_id");
            a0_2 fragment = new ResultFragment();
            Bundle args = new Bundle();
            args.putString("arg_chapter_id", arg);
            fragment.S(args);
            transaction.i(R.id.result_container, fragment, null);
            transaction.e();
        }
    }
}
