/*
 * Builds a tabbed pager from TabPagerAdapter, links the tab strip through TabLayoutMediator, and
 * restores the title and current page from settings loaded out of the configuration JSON store.
 * The AppConfig sits in a public field and the tab listener is handed this activity. onPause saves
 * config and onRestart reloads it, so after a stop the field holds the stored copy.
 */
package com.welritor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import callbacks.ParamCallback;

import app.billing.ComponentFactory;

import app.quiz.json.JsonStore;

import app.ui.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

import app.collection.AppConfig;

import com.google.android.material.tabs.TabLayoutMediator;
import tabs.TabSelectListener;

public class QuestionTabPagerActivity extends CompatActivity {
    public JsonStore settingsStore;
    public AppConfig config;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        TabPagerAdapter adapter = new TabPagerAdapter(this, 1);
        ViewPager2 pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        // ComponentFactory acts as the page transformer applied while pages scroll.
        pager.setPageTransformer(new ComponentFactory(11));

        TabLayout tabLayout = findViewById(R.id.tabs);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, new ParamCallback(14));
        // Until attach, the tabs are not created or linked to the pager's pages.
        mediator.attach();

        settingsStore = new JsonStore(1, this, "configuration");
        config = settingsStore.loadSettings();
        // randomOrder true picks the random-test title, otherwise the ordinary one.
        final int titleResId = config.randomOrder ? R.string.test_random : R.string.test_ordinary;
        setTitle(titleResId);

        // With the mediator already attached, the selected tab follows this restored page.
        pager.setCurrentItem(config.pagerPosition);

        tabLayout.addOnTabSelectedListener(new TabSelectListener(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.help_with_the_application) {
            Intent intent = new Intent(this, HelpAppActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.app_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // settingsStore is always set here, since onCreate runs before any pause.
        settingsStore.saveSettings(config);
    }

    // Reload the settings, they may have changed while this screen was stopped
    @Override
    public final void onRestart() {
        super.onRestart();
        config = settingsStore.loadSettings();
    }
}
