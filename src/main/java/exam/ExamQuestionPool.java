/*
 * Keeps the exam's ids still to be drawn and how often the pool was refilled. migrate builds a
 * copy of another pool, and checkVersion marks a stored pool as outdated.
 */
package exam;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam question pool: the ids not drawn yet ("full_questions") and how often it was refilled.
 */
public final class ExamQuestionPool {
    public int versionCode;
    public boolean outdated;
    public int questionnaireRepeat;
    public List<Integer> fullQuestions;

    public ExamQuestionPool(int versionCode, int questionnaireRepeat, List<Integer> fullQuestions) {
        this.versionCode = versionCode;
        this.questionnaireRepeat = questionnaireRepeat;
        this.fullQuestions = fullQuestions;
    }

    public final Object migrate(Object other) {
        ExamQuestionPool source = (ExamQuestionPool) other;
        // A null id list becomes an empty one, so callers can iterate the copy. outdated is not
        // passed on and starts false. An argument that is not an ExamQuestionPool fails at the
        // cast.
        return new ExamQuestionPool(source.versionCode, source.questionnaireRepeat,
                source.fullQuestions == null ? new ArrayList<>() : source.fullQuestions);
    }

    public final void checkVersion() {
        if (this.versionCode != 93 || this.fullQuestions == null) {
            this.outdated = true;
        }
    }
}
