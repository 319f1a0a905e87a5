package base;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/**
 * A chapter's screen that may be paid: its chapter, which is also the product that unlocks it, and
 * its purchase panel.
 */
public class BaseFragment extends Fragment {
    /** "theme" + the section number. */
    public String themeTag;
    /**
     * Must be assigned before BuyBinding.bind, which hands it to the buy panel that is shown or
     * hidden.
     */
    public ScrollView productDetailsContainer;
    public LinearLayout purchasesButtonContainer;
}
