package examcontrol;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.shared.ExamController;

/**
 * Receives the in-app update info HomeActivity asks for. Kind 0 (on create) starts an immediate
 * update when one is available; any other kind (on resume) resumes an immediate update that is
 * already in progress.
 */
public final class AppUpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final ExamController controller;
    public final int kind;

    public AppUpdateInfoListener(ExamController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        switch (kind) {
            case 0:
                // Both conditions are needed: an update that only allows the flexible type is
                // ignored.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    controller.startUpdateFlow(info);
                }
                return;
            default:
                // Restarts the immediate flow for an update already under way when the app returns
                // to the foreground.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    controller.startUpdateFlow(info);
                }
        }
    }
}
