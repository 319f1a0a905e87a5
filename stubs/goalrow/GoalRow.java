// Stand-in for constraintlayout-core's PriorityGoalRow, held by one role of
// app.shared.ExamController.
package goalrow;

public class GoalRow {
}
