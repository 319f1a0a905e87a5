/*
 * Shows the app help screen by placing a HelpAppFragment in help_app_container, a different
 * container id from the other activities here.
 */
package com.welritor.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

public class HelpAppActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_app_activity);
        // Only on a first start; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new apphelp.HelpAppFragment();
            transaction.replace(R.id.help_app_container, fragment, null);
            transaction.commit();
        }
    }
}
