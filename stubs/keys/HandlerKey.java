// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler.Key, the context key of exception
// handlers.
package keys;

public final class HandlerKey {
    public static final HandlerKey INSTANCE = new HandlerKey();

    private HandlerKey() {
    }
}
