package app.progress;

import app.collection.ext.ProgressState;
import app.quiz.json.JsonStore;
import snapshot.ProgressSnapshot;

/**
 * Raises a chapter's progress level (the five circles) from its completed rounds and its saved
 * errors, and stores the level in the chapter's progress file.
 */
public final class ProgressCalculator {
    public final JsonStore store;
    public final ProgressState state;
    public final ProgressSnapshot snapshot;
    public final int questionCount;
    /**
     * The chapter's saved errors.
     */
    public final int errorCount;

    public ProgressCalculator(JsonStore store, ProgressState state, ProgressSnapshot snapshot, int questionCount, int errorCount) {
        this.store = store;
        this.state = state;
        this.snapshot = snapshot;
        this.questionCount = questionCount;
        this.errorCount = errorCount;
    }

    /**
     * The chapter reaches level once it has been completed at least minRepeats times with errors
     * making up at most maxErrorPercent of its questions.
     */
    public void update(int level, int maxErrorPercent, int minRepeats) {
        // Multiplying both sides avoids integer division: 3 errors of 30 questions at 10% gives
        // 300 <= 300 and passes. With questionCount 0 only errorCount 0 passes.
        if (state.chapterRepeats >= minRepeats && errorCount * 100 <= maxErrorPercent * questionCount) {
            apply(level);
        }
    }

    /**
     * Stores the level as given, even when it is lower than the saved one.
     */
    public void apply(int level) {
        snapshot.level = level;
        store.saveProgress(snapshot);
    }
}
