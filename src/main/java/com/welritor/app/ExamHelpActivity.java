package com.welritor.app;

import android.os.Bundle;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.u0_2;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

public class ExamHelpActivity extends CompatActivity {
    public static final int UNSET = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_help_activity);
        // A saved state means the fragment comes back on its own, so it is added only on a first
        // launch.
        if (savedInstanceState == null) {
            u0_2 fragmentManager = n();
            a_2 transaction = new a_2(fragmentManager);
            a0_2 fragmentFactory = new examhelp.ExamHelpFragment();
            transaction.i(R.id.container, fragmentFactory, null);
            transaction.e();
        }
    }
}
