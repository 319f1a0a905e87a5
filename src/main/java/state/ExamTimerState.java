package state;

import app.collection.ListHolder;

/**
 * The exam chronometer: whether it started, the time run so far and whether it is paused.
 */
public final class ExamTimerState extends ListHolder {
    public boolean started;
    public long pauseOffset;
    public boolean onPause;

    public ExamTimerState(int versionCode, boolean started, long pauseOffset, boolean onPause) {
        super(versionCode);
        this.started = started;
        this.pauseOffset = pauseOffset;
        this.onPause = onPause;
    }

    public final Object upgrade(Object other) {
        ExamTimerState source = (ExamTimerState) other;
        return new ExamTimerState(source.versionCode, source.started, source.pauseOffset, source.onPause);
    }

    public final void checkVersion() {
        if (this.versionCode != 93) {
            this.updated = true;
        }
    }
}
