/*
 * Thread factory with three naming schemes, chosen by constructor: numbered arch_disk_io threads
 * for AppExecutorsImpl, one fixed name on threads from the default factory, or a prefix plus a
 * caller-supplied AtomicLong counter. The fields source and nameOrCounter hold different types in
 * each mode, and newThread casts them according to mode.
 */
package app.concurrent;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import threading.WrappedRunnable;

public final class NamedThreadFactory implements ThreadFactory {
    // 0: numbered disk io threads, 1: fixed name, 2: name followed by a running counter
    public final int mode;
    public final Object source;
    public final Serializable nameOrCounter;

    public NamedThreadFactory(String name) {
        mode = 1;
        source = Executors.defaultThreadFactory();
        nameOrCounter = name;
    }

    public NamedThreadFactory(AppExecutorsImpl appExecutorsImpl) {
        mode = 0;
        source = appExecutorsImpl;
        nameOrCounter = new AtomicInteger(0);
    }

    public NamedThreadFactory(String str, AtomicLong atomicLong) {
        mode = 2;
        nameOrCounter = str;
        source = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (mode) {
            case 0:
                Thread thread = new Thread(runnable);
                // getAndIncrement numbers threads 0, 1, 2 and so on per factory instance, so the
                // pool's first thread is arch_disk_io_0.
                thread.setName(String.format("arch_disk_io_%d", Integer.valueOf(((AtomicInteger) nameOrCounter).getAndIncrement())));
                return thread;
            case 1:
                // Every thread from this mode gets the same name.
                Thread namedThread = ((ThreadFactory) source).newThread(new WrappedRunnable(runnable, 0));
                namedThread.setName((String) nameOrCounter);
                return namedThread;
            // Handles mode 2 and any other value.
            default:
                Thread countedThread = Executors.defaultThreadFactory().newThread(runnable);
                // The counter belongs to the caller, so factories sharing one AtomicLong draw from
                // one sequence; prefix "w-" with the counter at 3 gives w-3.
                countedThread.setName((String) nameOrCounter + ((AtomicLong) source).getAndIncrement());
                return countedThread;
        }
    }
}
