// Stand-in for transport-runtime's SafeLoggingExecutor: runs each task on the wrapped executor.
package execution;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public final Executor delegate;

    public TaskExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        // Exceptions escape, unlike SafeLoggingExecutor's.
        delegate.execute(command);
    }
}
