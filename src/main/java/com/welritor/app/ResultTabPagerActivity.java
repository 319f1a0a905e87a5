/*
 * Shows the result tabs: a two-page TabPagerAdapter in a ViewPager2, linked to the TabLayout by a
 * TabLayoutMediator, opened at the page saved in the configuration settings and given a
 * ComponentFactory as page transformer.
 */
package com.welritor.app;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

import app.billing.ComponentFactory;
import app.quiz.json.JsonStore;

import com.google.android.material.tabs.TabLayoutMediator;

import callbacks.ParamCallback;

/**
 * Activity containing a view pager with result tabs
 */
public class ResultTabPagerActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_pager);
        TabPagerAdapter tabAdapter = new TabPagerAdapter(this, 2);
        ViewPager2 viewPager = findViewById(R.id.view_pager);
        // ViewPager2 ignores setCurrentItem when it has no adapter, so the adapter must be set
        // before the saved position is applied.
        viewPager.setAdapter(tabAdapter);
        TabLayout tabLayout = findViewById(R.id.result_tabs);
        // attach needs the pager to have an adapter already, so it must come after setAdapter.
        new TabLayoutMediator(tabLayout, viewPager, new ParamCallback(15)).attach();
        // select the tab stored in the configuration
        viewPager.setCurrentItem(new JsonStore(1, this, "configuration").loadSettings().pagerPosition);
        viewPager.setPageTransformer(new ComponentFactory(12));
    }
}
