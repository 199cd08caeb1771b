package app.registry;

import store.SharedStore;

/**
 * Created once when this class is first loaded; all callers share it.
 */
public abstract class SharedStoreHolder {
    public static final SharedStore instance = new SharedStore();
}
