package com.welritor.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.d_2;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.f_2;
import androidx.lifecycle.o0_2;
import androidx.navigation.fragment.NavHostFragment;

import bundles.Bundles;

import callbacks.ParamCallback;

import checks.Checks;

import com.google.android.material.navigation.NavigationView;
import com.welritor.permisodearmasdemo.R;

import compat.ActivityDelegate;
import compat.CompatActivity;
import compat.DecorActionBar;
import compat.ToolbarBar;

import contract.ResultContract;

import examcontrol.ExamController;
import examcontrol.NavCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

import nav.DeepLinkBuilder;
import nav.DeepLinkEntry;
import nav.DeepLinkMatch;
import nav.Destination;
import nav.DestinationGraph;
import nav.Graphs;
import nav.HostNavRouter;
import nav.NavRouter;

import navui.ActionBarUpdater;
import navui.AppBarConfig;
import navui.NavViewUpdater;

import openable.OpenableLayout;

import pair.KeyValue;

import sequence.GeneratedSequence;
import sequence.MappedSequence;
import sequence.NonNullIterator;
import sequence.NonNullSequence;
import sequence.Sequences;

import settings.AppConfig;

import app.quiz.json.JsonStore;

import tasks.CompletionListener;
import tasks.MainThreadExecutors;
import tasks.PendingTask;

import ui.ViewUtils;

import update.UpdateSource;

import viewcompat.ViewLookup;

public class HomeActivity extends CompatActivity {

    public static final int UNSET = 0;
    public AppBarConfig appBarConfig;
    public ExamController navCoordinator;
    public final d_2 resultLauncher;

    public HomeActivity() {
        ResultContract contract = new ResultContract();
        ParamCallback callback = new ParamCallback(13);
        // Register the result launcher under a unique request key
        String key = "activity_rq#" + l.getAndIncrement();
        // Registration happens in the constructor, before the activity is started.
        resultLauncher = m.c(key, this, contract, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        JsonStore configManager = new JsonStore(1, this, "configuration");
        AppConfig config = configManager.loadSettings();
        // Until the policy is accepted, the policy screen opens and this one finishes; finish()
        // does not return, so the rest of onCreate still runs.
        if (!config.policyAccepted) {
            Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            startActivity(intent);
            finish();
        }

        // Use the toolbar as the action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        ActivityDelegate delegate = (ActivityDelegate) getCompatDelegate();
        if (delegate.host instanceof Activity) {
            delegate.initActionBar();
            ViewUtils actionBar = delegate.actionBar;
            // A window-decor action bar cannot be combined with a toolbar, so this fails at once.
            if (actionBar instanceof DecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The inflater and the old bar are cleared, so nothing keeps using the replaced action
            // bar.
            delegate.menuInflater = null;
            if (actionBar != null) {
                actionBar.release();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                ToolbarBar toolbarBar = new ToolbarBar(toolbar,
                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.title,
                        delegate.windowCallback);
                // The toolbar's menu callback becomes the window callback's target; with no
                // toolbar the target is cleared.
                delegate.actionBar = toolbarBar;
                delegate.windowCallback.actionBarCallback = toolbarBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.windowCallback.actionBarCallback = null;
            }
            // The menu is rebuilt so it shows in the new bar.
            delegate.invalidateMenu();
        }

        HostNavRouter navController = ((NavHostFragment) n().C(R.id.nav_host_fragment)).U();
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        TextView tvVersion = navigationView.j.c.getChildAt(0).findViewById(R.id.show_app_version);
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
        appBarConfig = new AppBarConfig(destSet, drawerLayout);
        navController.addListener(new ActionBarUpdater(this, appBarConfig));
        navigationView.setNavigationItemSelectedListener(new f_2(navController, 1, navigationView));
        // Only a weak reference is held, so the listener does not keep the navigation view alive.
        WeakReference<NavigationView> weakReference = new WeakReference<>(navigationView);
        navController.addListener(new NavViewUpdater(weakReference, navController));

        d_2 launcher = resultLauncher;
        // A lazy singleton with double-checked locking; only the first activity's launcher is
        // kept, and later activities reuse the same instance.
        if (ExamController.instance == null) {
            synchronized (ExamController.class) {
                if (ExamController.instance == null) {
                    ExamController.instance = new ExamController(this, launcher);
                }
            }
        }
        navCoordinator = ExamController.instance;
        final PendingTask navControl = (PendingTask) navCoordinator.task;
        navControl.listeners.enqueue(
                new CompletionListener(
                        MainThreadExecutors.main,
                        new NavCallback(navCoordinator, 0)
                )
        );
        // Flushing after enqueueing delivers the listener at once if the task has already
        // finished.
        navControl.flush();

        // Получить намерение и его данные.
        final Intent intent = getIntent();
        final String action = intent.getAction();
        final Uri data = intent.getData();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new fetch runs on every resume, and its result is delivered on the main thread.
        final PendingTask task = ((UpdateSource) navCoordinator.updateSource).fetchTask();
        task.listeners.enqueue(
                new CompletionListener(
                        MainThreadExecutors.main,
                        new NavCallback(navCoordinator, 1)
                )
        );
        task.flush();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        View view;
        // From SDK 28 the view lookup helper fails when the view is missing; before that, a null
        // from findViewById is turned into the same exception.
        if (Build.VERSION.SDK_INT >= 28) {
            view = (View) ViewLookup.requireView(this, R.id.nav_host_fragment);
        } else {
            view = findViewById(R.id.nav_host_fragment);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // Walk up the view parents to the first one that holds a navigation controller
        GeneratedSequence parents = Sequences.generate(view, o0_2.n);
        o0_2 toController = o0_2.o;
        MappedSequence controllers = new MappedSequence(parents, toController, 1);
        NonNullSequence nonNullControllers = new NonNullSequence(controllers);
        NonNullIterator iterator = new NonNullIterator(nonNullControllers);
        NavRouter navRouter = (NavRouter) (!iterator.hasNext() ? null : iterator.next());
        if (navRouter == null) {
            String message = "Activity " + this + " does not have a NavController set on 2131231079";
            throw new IllegalStateException(message);
        }
        AppBarConfig appBar = appBarConfig;
        OpenableLayout openable = appBar.openable;
        Destination current = navRouter.currentDestination();
        // Outside a top-level destination, or with no drawer, the up button navigates; otherwise
        // it opens the drawer.
        if (openable == null || current == null || !appBar.isTopLevel(current)) {
            upNavigation:
            {
                // With only one destination left, up cannot pop, so a task stack with the parent
                // is started in its place.
                if (navRouter.backStackDestinationCount() == 1) {
                    Activity activity = navRouter.activity;
                    Intent activityIntent;
                    Bundle extras;
                    if (activity != null && (activityIntent = activity.getIntent()) != null) {
                        extras = activityIntent.getExtras();
                    } else {
                        extras = null;
                    }
                    // The deep link ids extra is present only when the activity was launched from
                    // a deep link.
                    if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null)
                            == null) {
                        // Not started from a deep link: go to the first parent that isn't its own start
                        Destination destination = navRouter.currentDestination();
                        int childId;
                        DestinationGraph parent;
                        // Climbs through every graph whose start is the child just left, because
                        // going up to such a graph would show the same screen again. If there is
                        // no parent, the superclass handles up.
                        do {
                            childId = destination.id;
                            parent = destination.parent;
                            destination = parent;
                            if (destination == null) {
                                break upNavigation;
                            }
                        } while (parent.startId == childId);
                        Bundle args = new Bundle();
                        // A launch intent that carries data is passed along, together with any
                        // arguments matched from it, so the parent can read them.
                        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                            DestinationGraph graph = navRouter.graph;
                            Intent launchIntent = activity.getIntent();
                            DeepLinkMatch match = graph.matchDeepLink(new ExamController(launchIntent));
                            if ((match != null ? match.arguments : null) != null) {
                                args.putAll(match.destination.withDefaultArgs(match.arguments));
                            }
                        }
                        DeepLinkBuilder builder = new DeepLinkBuilder(navRouter);
                        int parentId = destination.id;
                        ((List) builder.destinations).clear();
                        ((List) builder.destinations).add(new DeepLinkEntry(parentId, null));
                        if ((DestinationGraph) builder.graph != null) {
                            builder.fillInIntent();
                        }
                        builder.args = args;
                        ((Intent) builder.intent).putExtra("android-support-nav:controller:deepLinkExtras", args);
                        // The parent starts in a new task stack and this activity finishes, so
                        // back does not come here again.
                        builder.createTaskStack().start();
                        if (activity != null) {
                            activity.finish();
                        }
                        return true;
                    }
                    // Up drops the last deep link entry and rebuilds the stack from the rest, e.g.
                    // ids [a, b, c] become [a, b].
                    if (navRouter.deepLinkHandled) {
                        // Rebuild the deep link back stack without its last destination
                        Intent launchIntent = activity.getIntent();
                        Bundle launchExtras = launchIntent.getExtras();
                        int[] deepLinkIds = launchExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                        ArrayList ids = new ArrayList<>(deepLinkIds.length);
                        for (int deepLinkId : deepLinkIds) {
                            ids.add(Integer.valueOf(deepLinkId));
                        }
                        ArrayList deepLinkArgs = launchExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                        if (ids.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        // The removed id is the destination now shown; a graph id is resolved to
                        // its start destination before the compare.
                        int destinationId = ((Number) ids.remove(Checks.lastIndex(ids))).intValue();
                        if (deepLinkArgs != null) {
                            if (deepLinkArgs.isEmpty()) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            Bundle lastArgs = (Bundle) deepLinkArgs.remove(Checks.lastIndex(deepLinkArgs));
                        }
                        if (!ids.isEmpty()) {
                            Destination target = NavRouter.findDestination(navRouter.requireGraph(), destinationId);
                            if (target instanceof DestinationGraph) {
                                destinationId = Graphs.startDestination((DestinationGraph) target).id;
                            }
                            Destination shown = navRouter.currentDestination();
                            // The stack is rebuilt only when the removed id matches the screen on
                            // show; otherwise control falls through to the superclass.
                            if (shown != null && destinationId == shown.id) {
                                DeepLinkBuilder builder = new DeepLinkBuilder(navRouter);
                                Bundle args = Bundles.of(new KeyValue("android-support-nav:controller:deepLinkIntent",
                                        launchIntent));
                                Bundle deepLinkExtras = launchExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                                if (deepLinkExtras != null) {
                                    args.putAll(deepLinkExtras);
                                }
                                builder.args = args;
                                ((Intent) builder.intent).putExtra("android-support-nav:controller:deepLinkExtras", args);
                                int index = 0;
                                for (Object idValue : ids) {
                                    int nextIndex = index + 1;
                                    int id = ((Number) idValue).intValue();
                                    // Arguments are matched by position, so the args list has to
                                    // stay in step with the ids list.
                                    Bundle entryArgs = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index)
                                            : null;
                                    ((List) builder.destinations).add(new DeepLinkEntry(id, entryArgs));
                                    if ((DestinationGraph) builder.graph != null) {
                                        builder.fillInIntent();
                                    }
                                    index = nextIndex;
                                }
                                builder.createTaskStack().start();
                                activity.finish();
                                return true;
                            }
                        }
                    }
                } else if (!navRouter.backQueue.isEmpty()) {
                    Destination shown = navRouter.currentDestination();
                    if (navRouter.popBackStack(shown.id, true, false) && navRouter.dispatchChanged()) {
                        return true;
                    }
                }
            }
            return super.onSupportNavigateUp();
        } else {
            // At a top-level destination the up button opens the drawer
            DrawerLayout layout = (DrawerLayout) openable;
            // 8388611 is the gravity value passed to the drawer layout for both the lookup and the
            // error message; a missing drawer is treated as a layout error.
            View drawer = layout.d(8388611);
            if (drawer == null) {
                String message = "No drawer view found with gravity " + DrawerLayout.i(8388611);
                throw new IllegalArgumentException(message);
            }
            layout.o(drawer);
            return true;
        }
    }
}
