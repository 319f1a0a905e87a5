package app.quiz;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;

import mapping.AnswerListMapper;
import util.ViewUtils;

import java.util.List;

/**
 * answersOutput is derived from answersInput; the mapper also gets this model so it can use the
 * answers list.
 */
public final class AnswerListViewModel extends ViewModel {

    public final b0_2 answersInput;
    public List answers;
    public final a0_2 answersOutput;

    public AnswerListViewModel() {
        b0_2 input = new b0_2();
        this.answersInput = input;
        a0_2 map = ViewUtils.map(input, new AnswerListMapper(this, 1));
        this.answersOutput = map;
    }
}
