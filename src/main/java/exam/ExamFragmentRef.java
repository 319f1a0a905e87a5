/*
 * Holds the exam fragment so that listeners and the adapter can reach its fields.
 */
package exam;

public final class ExamFragmentRef {
    public final ExamFragment fragment;

    public ExamFragmentRef(ExamFragment exam) {
        this.fragment = exam;
    }
}
