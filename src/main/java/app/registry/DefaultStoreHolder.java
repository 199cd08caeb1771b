/*
 * Holds one RxJava IoScheduler, created when the class initializes.
 */
package app.registry;

import io.reactivex.internal.schedulers.IoScheduler;

public abstract class DefaultStoreHolder {
    public static final IoScheduler instance = new IoScheduler();
}
