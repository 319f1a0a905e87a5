// Stand-in for AppCompat's TwilightManager state, held by the twilight role of
// app.shared.ExamController.
package twilight;

public final class TwilightState {
}
