/*
 * Checks how chapter pages in QuestionTabPagerActivity lock and unlock paid chapters, judged by
 * the buy panel's visibility and the purchase record stored in preferences named
 * "<productId>billing". Each test opens the pager on one tab through panel. installPlayStore
 * registers the billing service first; a test that skips it runs with no billing service at all.
 * Purchases are put in place through PlayBillingClient.recordPurchase, whose list is a static
 * field, so forgetPurchases clears it through reflection after every test to keep the tests
 * independent.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;
import com.welritor.app.QuestionTabPagerActivity;
import com.welritor.permisodearmasdemo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import playbilling.PlayBillingClient;
import prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PaidChapterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the most recently built pager so a test can destroy it; each panel call replaces it.
     */
    private ActivityController<QuestionTabPagerActivity> screens;

    /** A device with the Play Store's billing service, which the stand-in answers. */
    private void installPlayStore() {
        ComponentName play = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(play);
        shadowOf(app.getPackageManager()).addIntentFilterForService(play,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(play, new Binder());
    }

    /** The stand-in's store outlives a test; a purchase a test recorded goes with it. */
    @After
    public void forgetPurchases() throws Exception {
        Field purchases = PlayBillingClient.class.getDeclaredField("purchases");
        purchases.setAccessible(true);
        ((List<?>) purchases.get(null)).clear();
    }

    private View panel(int tab) {
        // Every call builds a fresh activity, so a second panel(1) reads the purchase state anew,
        // as after a restart.
        screens = Robolectric.buildActivity(QuestionTabPagerActivity.class).setup();
        ((TabLayout) screens.get().findViewById(R.id.tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The page fragment is found by the tag "f" plus the tab index; the tests pair tab 1 with
        // theme2 and tab 0 with theme1.
        return screens.get().getSupportFragmentManager().findFragmentByTag("f" + tab).requireView()
                .findViewById(R.id.productDetailsContainer);
    }

    private int storedState(String productId) {
        // In these tests, state 1 is a bought or free chapter, 2 is a pending purchase, and 0 is a
        // chapter that is not bought.
        return new PreferenceStore(app, productId + "billing").read().state;
    }

    /** Taps the page where view is, as a finger would. */
    private static void tap(ViewGroup page, View view) {
        // The view's own drawing rectangle is moved into the page's coordinates and the events are
        // dispatched to the page, not the view, so whatever is drawn on top at that point takes
        // the touch first.
        Rect where = new Rect();
        view.getDrawingRect(where);
        page.offsetDescendantRectToMyCoords(view, where);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events use time 0 and no meta state; only the action differs, DOWN then UP,
            // which together form a tap.
            MotionEvent event = MotionEvent.obtain(0, 0, action, where.exactCenterX(), where.exactCenterY(), 0);
            page.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnboughtChapterIsCoveredByItsPanelWithNoPlayStore() {
        View panel = panel(1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewGroup page = (ViewGroup) panel.getParent();
        // A fixed 480 by 800 layout gives the page real dimensions, so comparing heights proves
        // the panel covers it.
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 800);
        assertEquals(page.getHeight(), panel.getHeight());
        // the check button under the panel gets no tap: with nothing chosen it would toast
        tap(page, page.findViewById(R.id.button_check));
        // The tap at the check button's centre is taken by the panel on top, so the button's toast
        // never appears.
        assertNull(ShadowToast.getLatestToast());
        panel.findViewById(R.id.buy_button).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0, storedState("theme2"));
    }

    @Test
    public void theFreeChapterShowsNoPanelAndIsStoredFree() {
        installPlayStore();
        // theme1 needs no purchase: its panel is gone and its stored record has state 1 with order
        // id "FREE".
        assertEquals(View.GONE, panel(0).getVisibility());
        assertEquals(1, storedState("theme1"));
        assertEquals("FREE", new PreferenceStore(app, "theme1billing").read().orderId);
    }

    @Test
    public void aRecordedPurchaseIsAcknowledgedOnceAndUnlocksItsChapter() {
        installPlayStore();
        assertEquals(View.VISIBLE, panel(1).getVisibility());
        Purchase purchase = PlayBillingClient.recordPurchase("theme2", 1, false);
        // The pager is rebuilt twice after the purchase; both openings must show the chapter
        // unlocked, while the log count below shows the purchase was handled as acknowledged only
        // once across them.
        assertEquals(View.GONE, panel(1).getVisibility());
        assertEquals(View.GONE, panel(1).getVisibility());
        assertEquals(1, storedState("theme2"));
        assertEquals(purchase.c(), new PreferenceStore(app, "theme2billing").read().purchaseToken);
        assertTrue(purchase.c.optBoolean("acknowledged"));
        assertEquals(1, ShadowLog.getLogsForTag("BillingLifecycleObserver").stream()
                .filter(log -> log.msg.startsWith("handlePurchase isAcknowledged")).count());

        // Destroying the pager must unbind its billing service connection, which shows up as an
        // unbound connection.
        screens.destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().size() > 0);
    }

    @Test
    public void aPendingPurchaseKeepsThePanelAndItsButtonTellsItIsPending() {
        installPlayStore();
        // The pending purchase exists before the page opens, so the page reads it on its first
        // load.
        PlayBillingClient.recordPurchase("theme2", 2, false);
        View panel = panel(1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Button buy = panel.findViewById(R.id.buy_button);
        assertEquals(app.getString(R.string.pending), buy.getText().toString());
        // A tap on the pending button only repeats the pending text as a toast and leaves the
        // stored state at 2.
        buy.performClick();
        assertEquals(app.getString(R.string.pending), ShadowToast.getTextOfLatestToast());
        assertEquals(2, storedState("theme2"));
    }
}
