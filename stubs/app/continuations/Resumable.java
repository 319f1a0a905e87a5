// Stand-in for kotlin.coroutines.Continuation: a computation that is resumed with a result.
package app.continuations;

public interface Resumable {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
