/*
 * Maps a question id to a Question for a view model's LiveData. Mode 0 searches the questions of
 * app.ui.AnswerListViewModel, and any other mode those of app.quiz.AnswerListViewModel, in the
 * same way.
 */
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

  @Override
  public Object transform(Object obj) {
    switch (mode) {
      case 0:
        AnswerListViewModel answerListViewModel = (AnswerListViewModel) owner;
        // obj must be a non-null Integer, or the cast or intValue() throws.
        int questionId = ((Integer) obj).intValue();
        Iterator iterator = answerListViewModel.questions.iterator();
        int index = 0;
        // Finds the first question whose id equals obj. With no match, index 0 is used, so an
        // absent id returns the first question. An empty questions list throws on get(0).
        while (iterator.hasNext()) {
          Question question = (Question) iterator.next();
          if (question.id == questionId) {
            index = answerListViewModel.questions.indexOf(question);
            break;
          }
        }
        // Example: for questions with ids 4, 9 and 12, obj 9 returns the second question and obj 5
        // the first.
        return answerListViewModel.questions.get(index);
      // Same first-match search and fallback to index 0 as mode 0, run on the app.quiz view
      // model's list.
      default:
        app.quiz.AnswerListViewModel answerListViewModel2 = (app.quiz.AnswerListViewModel) owner;
        int questionId2 = ((Integer) obj).intValue();
        Iterator iterator2 = answerListViewModel2.questions.iterator();
        int index2 = 0;
        while (iterator2.hasNext()) {
          Question question2 = (Question) iterator2.next();
          if (question2.id == questionId2) {
            index2 = answerListViewModel2.questions.indexOf(question2);
            break;
          }
        }
        return answerListViewModel2.questions.get(index2);
    }
  }
}
