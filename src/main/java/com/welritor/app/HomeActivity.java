package com.welritor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import callbacks.ParamCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

import app.shared.ExamController;
import examcontrol.AppUpdateInfoListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

import app.collection.AppConfig;

import app.quiz.json.JsonStore;

public class HomeActivity extends CompatActivity {

    public AppBarConfiguration appBarConfig;
    public ExamController updateController;
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher;

    public HomeActivity() {
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        ParamCallback callback = new ParamCallback(13);
        // Register the result launcher under a unique request key
        // Registration happens in the constructor, before the activity is started.
        resultLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        JsonStore settingsStore = new JsonStore(1, this, "configuration");
        AppConfig config = settingsStore.loadSettings();
        // Until the policy is accepted, the policy screen opens and this one finishes; finish()
        // does not return by itself, so onCreate returns here.
        if (!config.privacyPolicies) {
            Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // Use the toolbar as the action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // A window-decor action bar cannot be combined with a toolbar, so this fails at once.
        // The inflater and the old bar are cleared, so nothing keeps using the replaced action
        // bar.
        // The toolbar's menu callback becomes the window callback's target; with no
        // toolbar the target is cleared.
        // The menu is rebuilt so it shows in the new bar.
        setSupportActionBar(toolbar);

        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        TextView tvVersion = navigationView.getHeaderView(0).findViewById(R.id.show_app_version);
        tvVersion.setText(getResources().getString(R.string.author_nickname2, "2.2.54"));

        // At these destinations the up button opens the drawer instead of going back.
        final int[] topLevelDestinations = {
                R.id.nav_home,
                R.id.nav_theme1,
                R.id.nav_theme2,
                R.id.nav_theme3,
                R.id.nav_theme4,
                R.id.nav_theme6
        };
        final HashSet<Integer> destSet = new HashSet<>();
        for (final int destination : topLevelDestinations) {
            destSet.add(destination);
        }
        appBarConfig = new AppBarConfiguration.Builder(destSet).setOpenableLayout(drawerLayout).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig);
        // Only a weak reference is held, so the listener does not keep the navigation view alive.
        NavigationUI.setupWithNavController(navigationView, navController);

        ActivityResultLauncher<IntentSenderRequest> launcher = resultLauncher;
        // A lazy singleton with double-checked locking; only the first activity's launcher is
        // kept, and later activities reuse the same instance.
        // That activity's onDestroy drops it, so one created after it (after a rotation, say)
        // gets its own launcher.
        if (ExamController.instance == null) {
            synchronized (ExamController.class) {
                if (ExamController.instance == null) {
                    ExamController.instance = new ExamController(this, launcher);
                }
            }
        }
        updateController = ExamController.instance;
        final Task<AppUpdateInfo> updateInfoTask = (Task<AppUpdateInfo>) updateController.tertiaryItem;
        updateInfoTask.addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        new AppUpdateInfoListener(updateController, 0)
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new fetch runs on every resume, and its result is delivered on the main thread.
        final Task<AppUpdateInfo> task = ((AppUpdateManager) updateController.secondaryItem).getAppUpdateInfo();
        task.addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        new AppUpdateInfoListener(updateController, 1)
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (ExamController.instance == updateController) {
            ExamController.instance = null;
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // From SDK 28 the view lookup helper fails when the view is missing; before that, a null
        // from findViewById is turned into the same exception.
        // Walk up the view parents to the first one that holds a navigation controller
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // At a top-level destination the up button opens the drawer
        // With only one destination left, up cannot pop, so a task stack with the parent
        // is started in its place.
        // Up drops the last deep link entry and rebuilds the stack from the rest, e.g.
        // ids [a, b, c] become [a, b].
        return NavigationUI.navigateUp(navController, appBarConfig) || super.onSupportNavigateUp();
    }
}
