/*
 * Holds one RxJava ComputationScheduler, created when the class initializes.
 */
package app.registry;

import io.reactivex.internal.schedulers.ComputationScheduler;

public abstract class GlobalStoreHolder {
    public static final ComputationScheduler instance = new ComputationScheduler();
}
