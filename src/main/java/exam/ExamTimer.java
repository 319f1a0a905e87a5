/*
 * Binds a Chronometer to its saved state, starting the display at zero until onStart rebases it
 * from pauseOffset.
 */
package exam;

import android.os.SystemClock;

import state.ExamTimerState;

public final class ExamTimer {
    public final android.widget.Chronometer chronometer;
    public final ExamTimerState timerState;

    public ExamTimer(android.widget.Chronometer chronometer, ExamTimerState timerState) {
        this.chronometer = chronometer;
        this.timerState = timerState;
        // The format "%s" shows the elapsed time with nothing added around it.
        chronometer.setFormat("%s");
        chronometer.setBase(SystemClock.elapsedRealtime());
    }
}
