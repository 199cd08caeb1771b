package checks;

import androidx.media3.common.util.Assertions;

/** Argument checks of the media pieces. */
public final class Check {
    private Check() {}

    public static void argument(String message, boolean expression) {
        Assertions.checkArgument(expression, message);
    }
}
