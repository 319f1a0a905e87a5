// Stand-in for the Android data transport library's internal transport, handed on by one role of
// app.shared.ExamController.
package transport;

public interface TransportInternal {
}
