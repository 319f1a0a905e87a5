/*
 * Exposes a chip's virtual views to accessibility services by delegating to a ChipTouchHelper,
 * reading and writing its focus ids and sending its events. Node creation copies the helper's
 * node, focus lookup maps the focus type to one of the helper's two focus ids, and performAction
 * routes host actions to the view and virtual-view actions to focus changes or chip clicks. Focus
 * state lives in the helper, so each focus change here updates its id, invalidates the host and
 * sends the matching event, in that order.
 */
package app.chip.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import chiptouch.ChipTouchHelper;

import com.google.android.material.chip.Chip;

/**
 * Serves the chip's virtual views to accessibility through ChipTouchHelper. ExploreByTouchHelper.INVALID_ID
 * means no virtual view holds focus.
 */
public final class ChipAccessibilityHelper extends AccessibilityNodeProviderCompat {
    public final ChipTouchHelper touchHelper;

    public ChipAccessibilityHelper(ChipTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // Returns a fresh AccessibilityNodeInfo copied from the helper's node through obtain, so
        // each caller gets its own instance.
        return new AccessibilityNodeInfoCompat(AccessibilityNodeInfo.obtain(this.touchHelper.obtainAccessibilityNodeInfo(virtualViewId).unwrap()));
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focusType) {
        ChipTouchHelper helper = this.touchHelper;
        // Only FOCUS_ACCESSIBILITY reads the accessibility focus id; any other focus type reads
        // the keyboard focus id.
        int focusedId = focusType == AccessibilityNodeInfoCompat.FOCUS_ACCESSIBILITY ? helper.accessibilityFocusedVirtualViewId : helper.keyboardFocusedVirtualViewId;
        // INVALID_ID means nothing of that kind is focused, so no node is built.
        if (focusedId == ExploreByTouchHelper.INVALID_ID) {
            return null;
        }
        return createAccessibilityNodeInfo(focusedId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        ChipTouchHelper helper = this.touchHelper;
        View host = helper.host;
        // Actions on the host itself skip the virtual-view handling below and go to the view's own
        // accessibility actions.
        if (virtualViewId == HOST_VIEW_ID) {
            return ViewCompat.performAccessibilityAction(host, action, arguments);
        }
        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_FOCUS:
                return helper.requestKeyboardFocusForVirtualView(virtualViewId);
            case AccessibilityNodeInfoCompat.ACTION_CLEAR_FOCUS:
                return helper.clearKeyboardFocusForVirtualView(virtualViewId);
            case AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS: {
                AccessibilityManager accessibilityManager = helper.accessibilityManager;
                // Accessibility focus is refused unless touch exploration is on as well as
                // accessibility.
                if (!accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled()) {
                    return false;
                }
                int focusedId = helper.accessibilityFocusedVirtualViewId;
                // Focusing the view that already holds accessibility focus changes nothing and
                // reports false.
                if (focusedId == virtualViewId) {
                    return false;
                }
                // Move accessibility focus away from the previously focused view first
                if (focusedId != ExploreByTouchHelper.INVALID_ID) {
                    // Clearing the old id before its FOCUS_CLEARED event keeps at most one virtual
                    // view focused, and invalidate redraws the host without the old highlight.
                    helper.accessibilityFocusedVirtualViewId = ExploreByTouchHelper.INVALID_ID;
                    helper.host.invalidate();
                    helper.sendEventForVirtualView(focusedId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                }
                helper.accessibilityFocusedVirtualViewId = virtualViewId;
                host.invalidate();
                helper.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                return true;
            }
            case AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                // Only the view that holds accessibility focus can clear it; any other id returns
                // false and sends no event.
                if (helper.accessibilityFocusedVirtualViewId != virtualViewId) {
                    return false;
                }
                helper.accessibilityFocusedVirtualViewId = ExploreByTouchHelper.INVALID_ID;
                host.invalidate();
                helper.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                return true;
            case AccessibilityNodeInfoCompat.ACTION_CLICK: {
                Chip chip = helper.chip;
                // Id 0 goes through the chip's normal click path and id 1 through its close icon;
                // any other id returns false.
                if (virtualViewId == 0) {
                    return chip.performClick();
                }
                boolean handled = false;
                // View 1 plays the click sound and calls the close icon listener. It reports handled only if
                // that listener exists.
                if (virtualViewId == 1) {
                    handled = chip.performCloseIconClick();
                }
                return handled;
            }
            default:
                return false;
        }
    }
}
