/*
 * Runs disk IO work on a fixed pool of four threads that NamedThreadFactory names, and posts work
 * to the main thread through a Handler. That Handler is built on the first post, asynchronous
 * where the platform allows, and shared by all later posts.
 */
package app.concurrent;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.arch.core.executor.TaskExecutor;

public final class AppExecutorsImpl extends TaskExecutor {
    public final Object lock = new Object();
    public volatile Handler handler;
    public final ExecutorService executor;

    public AppExecutorsImpl() {
        executor = Executors.newFixedThreadPool(4, new NamedThreadFactory(this));
    }

    public static Handler createAsyncHandler(Looper looper) {
        // On API 28 and up the public createAsync is used; earlier versions reach the hidden
        // (Looper, Callback, boolean) constructor by reflection, with async set to true.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        // Falls back to a plain Handler when the reflective constructor cannot be used
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, (Object) null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    public final void executeOnDiskIO(Runnable command) {
        executor.execute(command);
    }

    public final boolean isMainThread() {
        // Compares the main looper's thread with the calling thread by identity.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        // Double-checked under lock so concurrent first posts build only one Handler; the volatile
        // field lets the unlocked read see a fully built one.
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    handler = createAsyncHandler(Looper.getMainLooper());
                }
            }
        }

        handler.post(runnable);
    }
}
