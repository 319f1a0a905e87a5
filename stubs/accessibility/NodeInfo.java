// Stand-in for androidx.core's AccessibilityNodeInfoCompat: wraps a platform node.
package accessibility;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

public class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }

    /** The node's bounds in its parent's coordinates. */
    public void getBounds(Rect outBounds) {
        info.getBoundsInParent(outBounds);
    }
}
