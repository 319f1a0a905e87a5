/*
 * Only inflates the free-result layout; no fragment, menu or settings are set up here.
 */
package com.welritor.app;

import android.os.Bundle;

import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

public class FreeResultActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_result);
    }
}
