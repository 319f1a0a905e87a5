package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;

import common.ViewUtils;

public final
class ThemeViewModel extends ViewModel {
    public final b0_2 themes = new b0_2();
    /**
     * themeLabel is built from themes with SectionMapper, which turns 2 into "theme2".
     */
    public final a0_2 themeLabel = ViewUtils.map(themes, new SectionMapper(0));
}
