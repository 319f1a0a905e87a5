// Stand-in for kotlinx-coroutines' internal DispatchedTask; ReusableContinuation only extends it.
package app.tasks;

public abstract class QueuedTask {
}
