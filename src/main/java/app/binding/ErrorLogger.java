package app.binding;

import app.common.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks that only log. DEFAULT ignores its value (a callback nobody needs, such as the
 * service's own controller being ready); handler logs the error of an Rx chain.
 */
public final class ErrorLogger implements Function1<Object, Unit> {
    public static final ErrorLogger DEFAULT = new ErrorLogger(false);
    public static final ErrorLogger handler = new ErrorLogger(true);

    private final boolean logs;

    private ErrorLogger(boolean logs) {
        this.logs = logs;
    }

    @Override
    public Unit invoke(Object value) {
        if (logs) {
            AppLogger.log("Error: " + value);
        }
        return Unit.INSTANCE;
    }
}
