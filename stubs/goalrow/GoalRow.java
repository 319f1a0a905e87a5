package goalrow;

/**
 * Stand-in for constraintlayout-core's PriorityGoalRow, held by one role of
 * app.shared.ExamController.
 */
public class GoalRow {
}
