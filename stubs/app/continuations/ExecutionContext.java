// Stand-in for kotlin.coroutines.CoroutineContext; the files that name it only pass it along.
package app.continuations;

public interface ExecutionContext {
}
