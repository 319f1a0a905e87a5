package app.quiz;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.SectionMapper;
import common.ViewUtils;

/**
 * chapterId is derived from sectionNumber and follows every value set on it.
 */
public final class SectionViewModel extends ViewModel {

    public final MutableLiveData sectionNumber = new MutableLiveData();
    public final LiveData chapterId;

    public SectionViewModel() {
        LiveData map = ViewUtils.map(sectionNumber, new SectionMapper(1));
        this.chapterId = map;
    }
}
