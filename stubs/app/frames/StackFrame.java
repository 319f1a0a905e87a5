// Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame (its caller link only).
package app.frames;

public interface StackFrame {
    StackFrame getCallerFrame();
}
