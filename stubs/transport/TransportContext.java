// Stand-in for the Android data transport library's TransportContext (backend name, extras and
// priority), built by one role of app.shared.ExamController.
package transport;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
