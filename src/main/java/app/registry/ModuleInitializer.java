/*
 * Registers the single, computation, io and new-thread scheduler suppliers with RxJavaPlugins
 * once, during class initialization, and keeps the resulting io scheduler in handle.
 */
package app.registry;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import tasks.ModuleTask;

public abstract class ModuleInitializer {
    public static final Scheduler handle;

    static {
        RxJavaPlugins.initSingleScheduler(new ModuleTask(5));
        RxJavaPlugins.initComputationScheduler(new ModuleTask(2));
        handle = RxJavaPlugins.initIoScheduler(new ModuleTask(3));
        Scheduler trampoline = Schedulers.trampoline();
        RxJavaPlugins.initNewThreadScheduler(new ModuleTask(4));
    }
}
