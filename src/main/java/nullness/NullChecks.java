package nullness;

import kotlin.jvm.internal.Intrinsics;

/** Parameter null checks of MultiTaskRunnable's Kotlin lambdas. */
public final class NullChecks {
    private NullChecks() {}

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
