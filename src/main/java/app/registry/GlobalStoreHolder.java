package app.registry;

import store.GlobalStore;

/**
 * Created once when this class is first loaded; all callers share it.
 */
public abstract class GlobalStoreHolder {
    public static final GlobalStore instance = new GlobalStore();
}
