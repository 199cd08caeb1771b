/*
 * Returns one of four holders' static Scheduler instances, chosen by the kind fixed at
 * construction.
 */
package tasks;

import app.registry.DefaultStoreHolder;
import app.registry.GlobalStoreHolder;
import app.registry.LocalStoreHolder;
import app.registry.SharedStoreHolder;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

/** Supplies a registry holder's scheduler: 2 computation, 3 io, 4 new thread, 5 single. */
public final class ModuleTask implements Callable<Scheduler> {
    public final int kind;

    public ModuleTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Scheduler call() {
        switch (kind) {
            case 2:
                return GlobalStoreHolder.instance;
            case 3:
                return DefaultStoreHolder.instance;
            case 4:
                return LocalStoreHolder.instance;
            // Every kind other than 2, 3 or 4, including 5 and any unexpected value, falls through
            // to SharedStoreHolder.
            default:
                return SharedStoreHolder.instance;
        }
    }
}
