package state;

/**
 * The exam chronometer: whether it runs, the time run so far and whether it is paused.
 */
public final class ExamTimerState {
    public int versionCode;
    public boolean outdated;
    public boolean running;
    public long pauseOffset;
    public boolean paused;

    public ExamTimerState(int versionCode, boolean running, long pauseOffset, boolean paused) {
        this.versionCode = versionCode;
        this.running = running;
        this.pauseOffset = pauseOffset;
        this.paused = paused;
    }

    public final Object migrate(Object other) {
        ExamTimerState source = (ExamTimerState) other;
        // A plain copy, keeping the source's version.
        return new ExamTimerState(source.versionCode, source.running, source.pauseOffset, source.paused);
    }

    public final void checkVersion() {
        // 93 is the only version taken as current. Nothing here clears outdated once it is set.
        if (this.versionCode != 93) {
            this.outdated = true;
        }
    }
}
