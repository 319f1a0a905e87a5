package callbacks;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.data.AppUtils;

/**
 * Kinds 12, 14 and 15 name the chapter tabs of the free practice, chapter and result pagers;
 * kind 13 receives the result of the in-app update flow.
 */
public final class ParamCallback implements TabLayoutMediator.TabConfigurationStrategy,
        ActivityResultCallback<ActivityResult> {
    public final int kind;

    public ParamCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Tab n shows the name of chapter "theme" + (n + 1).
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position indexes themeNameIds directly, so the pager must not have more pages than the
        // array has names. Every kind uses the same naming.
        tab.setText(AppUtils.themeNameIds[position]);
    }

    /**
     * A refused or failed update is only logged; the app goes on with the installed version.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        // RESULT_OK needs no handling here; only other codes are logged.
        if (result.getResultCode() != Activity.RESULT_OK) {
            Log.d("HomeActivity", "Update flow failed! Result code: " + result.getResultCode());
        }
    }
}
