/*
 * Shows PerdigonFragment in the container and sets the screen title from a string resource.
 */
package com.welritor.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

import perdigon.PerdigonFragment;

public class PerdigonActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perdigon);
        // The fragment is added only on a first start, since the fragment manager restores it
        // after recreation.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new PerdigonFragment();
            transaction.replace(R.id.container, fragment, null);
            transaction.commit();
        }
        // Outside the check, so the title is set again on every creation.
        setTitle(R.string.perdigon_recomendado);
    }
}
