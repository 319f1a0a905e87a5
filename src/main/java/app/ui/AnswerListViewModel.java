package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;

import java.util.List;

import app.collection.Question;
import common.ViewUtils;

public final
class AnswerListViewModel extends ViewModel {
    public final b0_2 answersInput = new b0_2();
    public final a0_2 answersLiveData = ViewUtils.map(answersInput, new AnswerListMapper(this, 0));
    /**
     * Must be set before AnswerListMapper runs, since the mapper reads this list.
     */
    public List<Question> answers;
}
