/*
 * Checks HomeActivity's start-up path and drawer. A first start without an accepted privacy policy
 * redirects to PrivacyPolicyActivity, accepting it saves the choice and returns to home, and later
 * starts stay on home. The update check goes through the static ExamController.instance, which
 * each test clears and some replace, before home starts, with one built on Play Core's
 * FakeAppUpdateManager, so home uses the injected controller.
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.welritor.permisodearmasdemo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.quiz.json.JsonStore;
import app.shared.ExamController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetTheUpdateCheck() {
        // The first test also needs this null to show that a redirected start creates no
        // controller.
        ExamController.instance = null;
    }

    private HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void acceptingThePolicyOpensHomeAndTheNextStartSkipsIt() {
        // Only create is run, since home already finishes and starts the policy screen during
        // create when the policy is not yet accepted.
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).create().get();
        Intent toPolicy = shadowOf(first).getNextStartedActivity();
        assertTrue(first.isFinishing());
        assertNull(ExamController.instance);
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, toPolicy).setup().get();
        assertEquals("Autor: Welritor · versión 2.2.54",
                ((TextView) policy.findViewById(R.id.tv_author)).getText().toString());

        // The settings written by this tap are what let the second home below skip the redirect.
        policy.findViewById(R.id.bt_accept_and_continue).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
        assertTrue(new JsonStore(1, context, "configuration").loadSettings().privacyPolicies);

        HomeActivity second = startHome();
        assertFalse(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
        NavigationView drawer = second.findViewById(R.id.nav_view);
        assertEquals("Autor: Welritor · versión 2.2.54",
                ((TextView) drawer.getHeaderView(0).findViewById(R.id.show_app_version)).getText().toString());
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        Settings.acceptPolicy(context);
        HomeActivity home = startHome();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // items and screens are parallel arrays: tapping items[i] must start screens[i].
        int[] items = {R.id.nav_theme1, R.id.nav_theme2, R.id.nav_theme3, R.id.nav_theme4, R.id.nav_theme6};
        Class<?>[] screens = {QuestionTabPagerActivity.class, FreeTabPagerActivity.class, ExamActivity.class,
                ResultTabPagerActivity.class, PerdigonActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction fires the item as a drawer tap does; idling lets the
            // resulting start happen before the intent is read.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aRecreatedHomeChecksForUpdatesWithItsOwnLauncher() {
        Settings.acceptPolicy(context);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // recreate destroys the activity and builds a new one; the controller must then hold the
        // new instance's resultLauncher, not the destroyed one's.
        home.recreate();
        assertSame(home.get().resultLauncher, ExamController.instance.primaryItem);
    }

    private static ActivityResultLauncher<IntentSenderRequest> launcher() {
        // A launcher that does nothing and has no contract, enough to build an ExamController
        // outside an activity; the fake manager tracks the update flow itself.
        return new ActivityResultLauncher<IntentSenderRequest>() {
            @Override
            public void launch(IntentSenderRequest input, ActivityOptionsCompat options) {
            }

            @Override
            public void unregister() {
            }

            @Override
            public ActivityResultContract<IntentSenderRequest, ?> getContract() {
                return null;
            }
        };
    }

    @Test
    public void anAvailableUpdateStartsTheImmediateFlowAndNoneStartsNothing() {
        Settings.acceptPolicy(context);
        FakeAppUpdateManager none = new FakeAppUpdateManager(context);
        none.setUpdateNotAvailable();
        // Placing a controller before start makes home use it, which is how a manager with a known
        // update state is swapped in.
        ExamController.instance = new ExamController(none, none.getAppUpdateInfo(), launcher(), 0);
        startHome();
        assertFalse(none.isImmediateFlowVisible());

        FakeAppUpdateManager available = new FakeAppUpdateManager(context);
        available.setUpdateAvailable(2);
        ExamController.instance = new ExamController(available, available.getAppUpdateInfo(), launcher(), 0);
        // The second home runs only after the controller is replaced, so only the manager with an
        // update available may show the immediate flow.
        startHome();
        assertTrue(available.isImmediateFlowVisible());
    }
}
