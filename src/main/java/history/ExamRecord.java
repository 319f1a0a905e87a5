package history;

import java.util.ArrayList;

/**
 * One finished exam: its date, right and wrong counts, whether it passed and the failed question
 * ids.
 */
public final class ExamRecord {
    public final int id;
    public final String date;
    public final int correct;
    public final int incorrect;
    public final boolean approved;
    /**
     * The failed question ids of that exam.
     */
    public final ArrayList<Integer> questions;

    public ExamRecord(int id, String date, int correct, int incorrect, boolean approved,
                      ArrayList<Integer> questions) {
        this.id = id;
        this.date = date;
        this.correct = correct;
        this.incorrect = incorrect;
        this.approved = approved;
        this.questions = questions;
    }
}
