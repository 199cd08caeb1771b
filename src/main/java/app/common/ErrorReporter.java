package app.common;

import android.content.Context;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;

import app.binding.LazyInitializer;
import app.di.ActivityBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers the screens share: the fragments' lazy injection, theme attribute lookup, and the null
 * checks the code makes under several names (all kotlin.jvm.internal.Intrinsics underneath).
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

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws NullPointerException naming the expression when value is null. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws UninitializedPropertyAccessException for the named lateinit property. */
    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
