package a6;

import android.app.Application;

/** Keeps the running Application for code that has no Context at hand. */
public final class ApplicationHolder {
    public static Application application;
}
