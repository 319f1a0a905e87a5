package callbacks;

import java.util.function.Consumer;

import app.collection.Answer;
import app.quiz.QuestionFragment;
import app.ui.ChapterFragment;

/**
 * Takes the answer chosen in a question screen's answer list as the question's only choice, and
 * puts it into the error entry the question would add: kind 13 for the free practice
 * (ChapterFragment), any other kind for a chapter (QuestionFragment).
 */
public final class FragmentCallback implements Consumer<Answer> {
    /**
     * Selects which fragment type the callback casts to; a kind that disagrees with fragment
     * throws ClassCastException in accept.
     */
    public final int kind;
    public final Object fragment;

    public FragmentCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Answer answer) {
        switch (kind) {
            case 13: {
                ChapterFragment chapterFragment = (ChapterFragment) fragment;
                // Clearing before adding keeps exactly one answer in each list, so a new pick
                // replaces the old one rather than adding to it.
                chapterFragment.progress.answers.clear();
                chapterFragment.progress.answers.add(answer);
                chapterFragment.answerEntry.answers.clear();
                chapterFragment.answerEntry.answers.add(answer);
                break;
            }
            default: {
                QuestionFragment questionFragment = (QuestionFragment) fragment;
                questionFragment.progress.answers.clear();
                questionFragment.progress.answers.add(answer);
                questionFragment.answerEntry.answers.clear();
                questionFragment.answerEntry.answers.add(answer);
                break;
            }
        }
    }
}
