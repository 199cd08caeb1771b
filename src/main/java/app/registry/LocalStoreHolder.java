/*
 * Holds one RxJava NewThreadScheduler, created when the class initializes.
 */
package app.registry;

import io.reactivex.internal.schedulers.NewThreadScheduler;

public abstract class LocalStoreHolder {
    public static final NewThreadScheduler instance = new NewThreadScheduler();
}
