package com.welritor.app;

import android.os.Bundle;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.u0_2;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

public class HelpAppActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_app_activity);
        // Added only on a first launch; after recreation the fragment is restored, so adding it
        // again would duplicate it.
        if (savedInstanceState == null) {
            u0_2 fragmentManager = n();
            a_2 transaction = new a_2(fragmentManager);
            a0_2 fragmentFactory = new apphelp.HelpAppFragment();
            transaction.i(R.id.help_app_container, fragmentFactory, null);
            transaction.e();
        }
    }
}
