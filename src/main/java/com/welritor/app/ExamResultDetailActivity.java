package com.welritor.app;

import resultdetail.ExamResultDetailFragment;

import android.os.Bundle;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.u0_2;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

public class ExamResultDetailActivity extends CompatActivity {

    public static final int UNSET = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_result_detail_activity);
        if (savedInstanceState == null) {
            u0_2 fragmentManager = n();
            a_2 transaction = new a_2(fragmentManager);
            // The same key is used for reading the extra and writing the argument; a missing extra
            // gives exam id 1.
            final int examId = getIntent().getIntExtra("arg_EXAM_id", 1);
            a0_2 fragmentFactory = new ExamResultDetailFragment();
            Bundle args = new Bundle();
            args.putInt("arg_EXAM_id", examId);
            fragmentFactory.S(args);
            transaction.i(R.id.container, fragmentFactory, null);
            transaction.e();
        }
    }
}
