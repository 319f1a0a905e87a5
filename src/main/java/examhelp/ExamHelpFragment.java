package examhelp;

import androidx.fragment.app.Fragment;

import com.welritor.permisodearmasdemo.R;

/**
 * The exam simulator's help: a fixed text on the exam's rules.
 */
public class ExamHelpFragment extends Fragment {

    public ExamHelpFragment() {
        // The default onCreateView inflates the layout passed to this constructor.
        super(R.layout.exam_help_fragment);
    }
}
