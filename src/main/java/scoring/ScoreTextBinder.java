package scoring;

import android.content.res.Resources;
import android.widget.TextView;

import com.welritor.permisodearmasdemo.R;

import grading.AnswerChecker;

/**
 * Writes whether the checked answer was right into a question screen's result text; the text
 * stays empty while the answer is still to be checked.
 */
public final class ScoreTextBinder {
    public final Resources resources;
    public final boolean toCheck;
    public final AnswerChecker checker;
    public final TextView resultText;

    /**
     * screen is 0 for a chapter's questions and 1 for the free practice; both show the same text.
     */
    public ScoreTextBinder(Resources resources, boolean toCheck, AnswerChecker checker, TextView resultText, int screen) {
        this.resources = resources;
        this.toCheck = toCheck;
        this.checker = checker;
        this.resultText = resultText;
    }

    public void bind() {
        // While the answer is still to be checked, the checker is not asked. Clearing the text
        // keeps an earlier result off the screen.
        if (toCheck) {
            resultText.setText("");
            return;
        }
        // The result is read from the checker at the moment of binding.
        resultText.setText(resources.getString(checker.isCorrect() ? R.string.answer_correct : R.string.answer_wrong));
    }
}
