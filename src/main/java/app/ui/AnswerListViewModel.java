/*
 * Holds a page's questions and the current question id. question is derived from questionId
 * through AnswerListMapper mode 0, so questions must be set before that mapping runs.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import model.Question;
import common.ViewUtils;

public final
class AnswerListViewModel extends ViewModel {
    public final MutableLiveData questionId = new MutableLiveData();
    public final LiveData question = ViewUtils.map(questionId, new AnswerListMapper(this, 0));
    public List<Question> questions;
}
