/*
 * Collects every ExceptionHandler implementation that ServiceLoader finds, using that interface's
 * own class loader, into one list built once at class load.
 */
package app.dispatch;

import kotlin.sequences.SequencesKt;

import handler.ExceptionHandler;

import java.util.List;
import java.util.ServiceLoader;

public abstract class ExceptionHandlerList {
    public static final List exceptionHandlers;

    static {
        exceptionHandlers = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(ExceptionHandler.class, ExceptionHandler.class.getClassLoader()).iterator()));
    }

}
