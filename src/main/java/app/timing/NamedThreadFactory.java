/*
 * Creates each thread for the given runnable with the prefix as its whole name, so all threads
 * from one factory share that name.
 */
package app.timing;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory
implements ThreadFactory {

    public final String threadNamePrefix;

    public NamedThreadFactory(String threadNamePrefix) {
        this.threadNamePrefix = threadNamePrefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, this.threadNamePrefix);
    }
}
