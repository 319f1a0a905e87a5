/*
 * Hosts ExamFragment in the container and adds an options menu from exam_activity_menu whose
 * result and help entries each start their own screen; any other item goes to the superclass.
 */
package com.welritor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

import exam.ExamFragment;

public class ExamActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_activity);
        // The fragment is added only on a first start; after recreation the fragment manager
        // restores it itself.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new ExamFragment();
            transaction.replace(R.id.container, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final Intent intent;
        // Returning true marks the item as handled; the intents started here carry no extras.
        if (item.getItemId() == R.id.result_exam_activity) {
            intent = new Intent(this, ExamResultActivity.class);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.help_exam_activity) {
            intent = new Intent(this, ExamHelpActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is filled before the superclass call, whose result decides whether the menu is
        // shown.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.exam_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
