/*
 * Holds an exam in progress: whether it started, its size, the drawn question ids and the failed
 * ids. migrate copies another session with null lists replaced by empty ones. checkVersion marks a
 * stale session as outdated, and isCompleted reports when the drawn list has run out.
 */
package exam;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam in progress: whether it started, how many questions it has, the drawn question ids and
 * the failed ones.
 */
public final class ExamSession {
    public int versionCode;
    public boolean outdated;
    public boolean started;
    public int numberOfQuestionsOnExam;
    public List<Integer> questions;
    public List<Integer> failedQuestions;

    public ExamSession(int versionCode, boolean started, int numberOfQuestionsOnExam,
                       List<Integer> questions, List<Integer> failedQuestions) {
        this.versionCode = versionCode;
        this.started = started;
        this.numberOfQuestionsOnExam = numberOfQuestionsOnExam;
        this.questions = questions;
        this.failedQuestions = failedQuestions;
    }

    public final Object migrate(Object other) {
        ExamSession source = (ExamSession) other;
        return new ExamSession(source.versionCode, source.started, source.numberOfQuestionsOnExam,
                source.questions == null ? new ArrayList<>() : source.questions,
                source.failedQuestions == null ? new ArrayList<>() : source.failedQuestions);
    }

    /**
     * True once no drawn question is left.
     */
    public final boolean isCompleted() {
        // questions must not be null here. A session built by migrate always has a list, but one
        // built with the constructor may not.
        return this.questions.isEmpty();
    }

    public final void checkVersion() {
        // A versionCode other than 93, or either list being null, sets outdated. Nothing in the
        // class clears it again.
        if (this.versionCode != 93 || this.questions == null || this.failedQuestions == null) {
            this.outdated = true;
        }
    }
}
