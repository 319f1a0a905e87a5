// Stand-in for androidx.core's AccessibilityNodeProviderCompat: the defaults provide no node and
// perform no action.
package provider;

import android.os.Bundle;

import accessibility.NodeInfo;

public class NodeProvider {
    public NodeInfo createNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfo findFocus(int focusType) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
