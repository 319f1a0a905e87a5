// Stand-in for Material's Chip.ChipTouchHelper with the androidx.customview ExploreByTouchHelper
// state and calls it inherits: the chip's virtual views (0 the chip, 1 its close icon), which of
// them holds accessibility or keyboard focus (ExploreByTouchHelper.INVALID_ID: none), and the
// events sent for them.
package chiptouch;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;

public class ChipTouchHelper {
    public final Chip chip;
    public final View host;
    public final AccessibilityManager accessibilityManager;
    public int accessibilityFocusedVirtualViewId = ExploreByTouchHelper.INVALID_ID;
    public int keyboardFocusedVirtualViewId = ExploreByTouchHelper.INVALID_ID;

    public ChipTouchHelper(Chip chip) {
        this.chip = chip;
        this.host = chip;
        this.accessibilityManager = (AccessibilityManager) chip.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** A node for the virtual view, or for the host when the id is -1. */
    public AccessibilityNodeInfoCompat obtainAccessibilityNodeInfo(int virtualViewId) {
        // ExploreByTouchHelper fills this node with the chip's bounds, text and actions; here it
        // stays bare.
        AccessibilityNodeInfo node = virtualViewId == ExploreByTouchHelper.HOST_ID
                ? AccessibilityNodeInfo.obtain(host) : AccessibilityNodeInfo.obtain(host, virtualViewId);
        return AccessibilityNodeInfoCompat.wrap(node);
    }

    public boolean requestKeyboardFocusForVirtualView(int virtualViewId) {
        if (!host.isFocused() && !host.requestFocus()) {
            return false;
        }
        if (keyboardFocusedVirtualViewId == virtualViewId) {
            return false;
        }
        if (keyboardFocusedVirtualViewId != ExploreByTouchHelper.INVALID_ID) {
            clearKeyboardFocusForVirtualView(keyboardFocusedVirtualViewId);
        }
        // Skips onVirtualViewKeyboardFocusChanged, which Chip uses to mark its close icon focused.
        keyboardFocusedVirtualViewId = virtualViewId;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    public boolean clearKeyboardFocusForVirtualView(int virtualViewId) {
        if (keyboardFocusedVirtualViewId != virtualViewId) {
            return false;
        }
        keyboardFocusedVirtualViewId = ExploreByTouchHelper.INVALID_ID;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Sends an accessibility event of the given type for the virtual view through the host's parent. */
    public boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        ViewParent parent = host.getParent();
        if (virtualViewId == ExploreByTouchHelper.INVALID_ID || !accessibilityManager.isEnabled() || parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(host, virtualViewId);
        event.setPackageName(host.getContext().getPackageName());
        return parent.requestSendAccessibilityEvent(host, event);
    }
}
