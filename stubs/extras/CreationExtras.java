// Stand-in for lifecycle's CreationExtras (lifecycle 2.5+, newer than the lifecycle this build
// uses), held by the ViewModelProvider role of app.shared.ExamController.
package extras;

public abstract class CreationExtras {
}
