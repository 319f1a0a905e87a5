package grading;

import java.util.List;

import app.collection.Answer;
import app.collection.AnswerEntry;
import app.collection.AnswerList;
import app.collection.AnswerWithIcon;
import app.collection.ListHolder;
import app.collection.ext.ProgressState;
import app.data.AppUtils;
import progress.ProgressUpdate;

/**
 * Checks the answers chosen for the question shown against its correct ones, and counts the
 * question's entries in the chapter's error list.
 */
public final class AnswerChecker {
    /** The question's answers (AnswerWithIcon). */
    public final List choices;
    /** The chosen answers (Answer), kept in the progress. */
    public final List selected;
    /** A chapter's ProgressState or the free practice's ProgressUpdate. */
    public final ListHolder progress;
    /** The chapter's error list. */
    public final AnswerList errors;
    /** The error entry this question adds when answered wrongly. */
    public final AnswerEntry entry;

    public AnswerChecker(List choices, List selected, ListHolder progress, AnswerList errors) {
        this(choices, selected, progress, errors, null);
    }

    public AnswerChecker(List choices, List selected, ListHolder progress, AnswerList errors, AnswerEntry entry) {
        this.choices = choices;
        this.selected = selected;
        this.progress = progress;
        this.errors = errors;
        this.entry = entry;
    }

    /**
     * True when the chosen answers are exactly the question's correct ones.
     */
    public boolean isCorrect() {
        // With nothing chosen, the answer counts as wrong even if the question had no correct
        // choice.
        if (selected.isEmpty()) {
            return false;
        }
        for (Object item : choices) {
            AnswerWithIcon choice = (AnswerWithIcon) item;
            // Each choice must agree: correct ones chosen, wrong ones not. With A correct and B
            // and C wrong, choosing {A} passes and choosing {A, B} fails.
            if (choice.correct != isChosen(choice.id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * How many times the question shown stands in the error list.
     */
    public int mistakes() {
        // Counts every entry, so a question answered wrongly three times gives 3.
        int questionId = questionId();
        int mistakes = 0;
        for (Object item : errors.entries) {
            if (((AnswerEntry) item).questionId == questionId) {
                mistakes++;
            }
        }
        return mistakes;
    }

    /**
     * Once the answer is checked (no longer update_state), a wrong one adds the error entry with
     * its order and date, and a right one removes one of the question's entries.
     */
    public void record() {
        boolean updateState = progress instanceof ProgressState
                ? ((ProgressState) progress).updateState : ((ProgressUpdate) progress).updateState;
        // Nothing is recorded while the progress is still in update_state.
        if (updateState) {
            return;
        }
        int questionId = questionId();
        if (!isCorrect()) {
            // A wrong answer needs the entry from the five-argument constructor; the four-argument
            // one leaves it null.
            entry.questionId = questionId;
            // Takes the list size before the add, so with 3 entries the new one gets order 3.
            entry.orderId = errors.size();
            entry.answerDate = AppUtils.formatCurrentDate();
            errors.entries.add(entry);
            return;
        }
        // Removes only the first matching entry; returning right after the removal keeps the
        // for-each from going on over a changed list.
        for (Object item : errors.entries) {
            if (((AnswerEntry) item).questionId == questionId) {
                errors.entries.remove(item);
                return;
            }
        }
    }

    /** The id of the question shown, in a chapter's or the free practice's progress. */
    private int questionId() {
        return progress instanceof ProgressState
                ? ((ProgressState) progress).questionId : ((ProgressUpdate) progress).questionId;
    }

    private boolean isChosen(String answerId) {
        for (Object item : selected) {
            // Every selected Answer needs a non-null answerId.
            if (((Answer) item).answerId.equals(answerId)) {
                return true;
            }
        }
        return false;
    }
}
