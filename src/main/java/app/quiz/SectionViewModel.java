package app.quiz;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;

import mapping.SectionMapper;
import util.ViewUtils;

/**
 * sectionLabel is derived from sectionInput and follows every value set on it.
 */
public final class SectionViewModel extends ViewModel {

    public final b0_2 sectionInput = new b0_2();
    public final a0_2 sectionLabel;

    public SectionViewModel() {
        a0_2 map = ViewUtils.map(sectionInput, new SectionMapper(1));
        this.sectionLabel = map;
    }
}
