// Stand-in for androidx.core's ViewCompat.performAccessibilityAction, to which it hands the call.
package view;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewActions {
    private ViewActions() {
    }

    public static boolean performAction(View view, int action, Bundle arguments) {
        return ViewCompat.performAccessibilityAction(view, action, arguments);
    }
}
