// Stand-in for kotlin.Result's failure form: the value a failed computation leaves instead of its
// result (Result.Failure and Result.exceptionOrNull).
package app.results;

public final class Outcome {
    public final Throwable exception;

    public Outcome(Throwable exception) {
        this.exception = exception;
    }

    /** The exception a failure value carries, or null for any other value. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof Outcome ? ((Outcome) result).exception : null;
    }
}
