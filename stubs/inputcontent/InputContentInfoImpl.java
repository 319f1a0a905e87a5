// Stand-in for the implementation interface behind androidx.core's InputContentInfoCompat (private
// there), which one role of app.shared.ExamController implements.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoImpl {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestPermission();
}
