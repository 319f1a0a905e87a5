/*
 * Shows exam results by placing an ExamResultFragment, given no arguments, in the container of its
 * layout.
 */
package com.welritor.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

public class ExamResultActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_result_activity);
        // Only on a first start; after recreation the restored fragment is kept instead of being
        // replaced by a fresh one.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new examresult.ExamResultFragment();
            transaction.replace(R.id.container, fragment, null);
            transaction.commit();
        }
    }
}
