/*
 * Holds one RxJava SingleScheduler, created when the class initializes.
 */
package app.registry;

import io.reactivex.internal.schedulers.SingleScheduler;

public abstract class SharedStoreHolder {
    public static final SingleScheduler instance = new SingleScheduler();
}
