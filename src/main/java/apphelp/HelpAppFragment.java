package apphelp;

import androidx.fragment.app.Fragment;

import com.welritor.permisodearmasdemo.R;

/**
 * The application's help: a fixed text on how the practice screens work.
 */
public class HelpAppFragment extends Fragment {

    /**
     * The layout goes to Fragment's constructor, so the default onCreateView inflates it and
     * nothing else is set up.
     */
    public HelpAppFragment() {
        super(R.layout.help_app_fragment);
    }
}
