package app.quiz;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.AnswerListMapper;
import common.ViewUtils;

import java.util.List;

/**
 * question is derived from questionId; the mapper also gets this model so it can use the
 * questions list.
 */
public final class AnswerListViewModel extends ViewModel {

    public final MutableLiveData questionId;
    public List questions;
    public final LiveData question;

    public AnswerListViewModel() {
        MutableLiveData input = new MutableLiveData();
        this.questionId = input;
        LiveData map = ViewUtils.map(input, new AnswerListMapper(this, 1));
        this.question = map;
    }
}
