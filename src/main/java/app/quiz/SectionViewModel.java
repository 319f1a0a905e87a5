package app.quiz;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.SectionMapper;
import common.ViewUtils;

/**
 * sectionLabel is derived from sectionInput and follows every value set on it.
 */
public final class SectionViewModel extends ViewModel {

    public final MutableLiveData sectionInput = new MutableLiveData();
    public final LiveData sectionLabel;

    public SectionViewModel() {
        LiveData map = ViewUtils.map(sectionInput, new SectionMapper(1));
        this.sectionLabel = map;
    }
}
