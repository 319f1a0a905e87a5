package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import common.ViewUtils;

public final
class ThemeViewModel extends ViewModel {
    public final MutableLiveData themes = new MutableLiveData();
    /**
     * themeLabel is built from themes with SectionMapper, which turns 2 into "theme2".
     */
    public final LiveData themeLabel = ViewUtils.map(themes, new SectionMapper(0));
}
