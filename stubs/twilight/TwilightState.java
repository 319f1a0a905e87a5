package twilight;

/**
 * Stand-in for AppCompat's TwilightManager state, held by the twilight role of
 * app.shared.ExamController.
 */
public final class TwilightState {
}
