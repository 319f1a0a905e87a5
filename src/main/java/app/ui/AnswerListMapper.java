package app.ui;

import androidx.lifecycle.ViewModel;

import model.Question;
import app.util.Transformer;

import java.util.Iterator;

public final
class AnswerListMapper implements Transformer {
  public final int mode;
  public final ViewModel owner;

  public AnswerListMapper(ViewModel viewModel, int mode) {
    this.mode = mode;
    this.owner = viewModel;
  }

  /**
   * Mode 0 reads app.ui.AnswerListViewModel and other modes read app.quiz.AnswerListViewModel.
   * owner must match the mode, or the cast throws ClassCastException.
   */
  @Override
  public Object transform(Object obj) {
    switch (mode) {
      case 0:
        AnswerListViewModel answerListViewModel = (AnswerListViewModel) owner;
        int intValue = ((Integer) obj).intValue();
        Iterator it = answerListViewModel.answers.iterator();
        int i2 = 0;
        // Finds the first question whose id equals obj. With no match, index 0 is used, so an
        // absent id returns the first question. An empty answers list throws on get(0).
        while (it.hasNext()) {
          Question question = (Question) it.next();
          if (question.id == intValue) {
            i2 = answerListViewModel.answers.indexOf(question);
            break;
          }
        }
        return (Question) answerListViewModel.answers.get(i2);
      default:
        app.quiz.AnswerListViewModel answerListViewModel2 = (app.quiz.AnswerListViewModel) owner;
        int intValue2 = ((Integer) obj).intValue();
        Iterator it2 = answerListViewModel2.answers.iterator();
        int i3 = 0;
        while (it2.hasNext()) {
          Question question2 = (Question) it2.next();
          if (question2.id == intValue2) {
            i3 = answerListViewModel2.answers.indexOf(question2);
            break;
          }
        }
        return (Question) answerListViewModel2.answers.get(i3);
    }
  }
}
