package com.welritor.app;

import android.os.Bundle;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.u0_2;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

import perdigon.PerdigonFragment;

public class PerdigonActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perdigon);
        // On recreation the restored fragment is kept and no new one is added.
        if (savedInstanceState == null) {
            u0_2 fragmentManager = n();
            a_2 transaction = new a_2(fragmentManager);
            a0_2 fragmentFactory = new PerdigonFragment();
            transaction.i(R.id.container, fragmentFactory, null);
            transaction.e();
        }
        // The title is set on every create, including recreations.
        setTitle(R.string.perdigon_recomendado);
    }
}
