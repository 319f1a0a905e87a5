package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import common.ViewUtils;

public final
class ThemeViewModel extends ViewModel {
    public final MutableLiveData sectionNumber = new MutableLiveData();
    /**
     * chapterId is built from sectionNumber with SectionMapper, which turns 2 into "theme2".
     */
    public final LiveData chapterId = ViewUtils.map(sectionNumber, new SectionMapper(0));
}
