package app.common;

import android.content.Context;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;

import app.binding.LazyInitializer;
import app.di.ActivityBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Helpers the screens share: the fragments' lazy injection and theme attribute lookup.
 * (Null checks and the like of the code are kotlin.jvm.internal.Intrinsics.)
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /**
     * The fragment's ActivityBinding, built on first use (the fragment must be attached by then).
     * synchronizedInit picks a thread-safe initializer; screens built on the main thread pass false.
     */
    public static Lazy<ActivityBinding> lazyInjector(Fragment fragment, boolean synchronizedInit) {
        LazyInitializer initializer = new LazyInitializer(0, fragment);
        return (Lazy) LazyKt.lazy(synchronizedInit ? LazyThreadSafetyMode.SYNCHRONIZED : LazyThreadSafetyMode.NONE, initializer);
    }

    /**
     * The resource the current theme gives attribute attr (a colour or drawable resource id), or 0
     * when the theme does not set it to a resource.
     */
    public static int resolveThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
