package privacy;

import android.content.Intent;
import android.view.View;

import com.welritor.app.HomeActivity;
import com.welritor.app.PrivacyPolicyActivity;

/**
 * The privacy policy's accept button (kind 4 of the merged click listener the screen names): the
 * acceptance is saved in the settings, and the policy screen gives way to the home screen.
 */
public final class PolicyAcceptListener implements View.OnClickListener {
    public final int kind;
    public final PrivacyPolicyActivity activity;

    public PolicyAcceptListener(int kind, PrivacyPolicyActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set before saving so the saved settings carry the acceptance.
        activity.config.privacyPolicies = true;
        activity.settingsStore.saveSettings(activity.config);
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // Finishing removes the policy screen, so back from the home screen does not return to it.
        activity.finish();
    }
}
