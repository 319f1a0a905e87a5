package tabs;

import com.google.android.material.tabs.TabLayout;
import com.welritor.app.FreeTabPagerActivity;
import com.welritor.app.QuestionTabPagerActivity;

/**
 * Keeps the selected chapter tab in the screen's settings, which the screen saves on pause. Kind
 * 1 serves FreeTabPagerActivity and any other kind QuestionTabPagerActivity.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final Object activity;
    public final int kind;

    public TabSelectListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The kind must match the activity passed in. A mismatch throws ClassCastException on the
        // first selection.
        switch (kind) {
            case 1:
                ((FreeTabPagerActivity) activity).config.pagerPosition = tab.getPosition();
                break;
            default:
                ((QuestionTabPagerActivity) activity).config.pagerPosition = tab.getPosition();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
