// Stand-in for app-update's internal update manager, as its factory role in
// app.shared.ExamController builds it.
package update;

import android.content.Context;

public final class UpdateManagerImpl {
    public final UpdateService service;
    public final Context context;

    public UpdateManagerImpl(UpdateService service, Context context) {
        this.service = service;
        this.context = context;
    }
}
