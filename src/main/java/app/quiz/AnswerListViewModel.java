package app.quiz;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.AnswerListMapper;
import common.ViewUtils;

import java.util.List;

/**
 * answersOutput is derived from answersInput; the mapper also gets this model so it can use the
 * answers list.
 */
public final class AnswerListViewModel extends ViewModel {

    public final MutableLiveData answersInput;
    public List answers;
    public final LiveData answersOutput;

    public AnswerListViewModel() {
        MutableLiveData input = new MutableLiveData();
        this.answersInput = input;
        LiveData map = ViewUtils.map(input, new AnswerListMapper(this, 1));
        this.answersOutput = map;
    }
}
