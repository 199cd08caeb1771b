package app.registry;

import factory.SchedulerFactory;
import scheduling.Scheduler;
import store.StoreConfig;
import tasks.ModuleTask;

public abstract class ModuleInitializer {
    public static final Scheduler handle;

    static {
        SchedulerFactory.create(new ModuleTask(5));
        SchedulerFactory.create(new ModuleTask(2));
        // Only task 3's scheduler is kept; those for tasks 5, 2 and 4 are discarded.
        handle = SchedulerFactory.create(new ModuleTask(3));
        int version = StoreConfig.VERSION;
        SchedulerFactory.create(new ModuleTask(4));
    }
}
