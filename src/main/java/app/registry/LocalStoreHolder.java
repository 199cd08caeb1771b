package app.registry;

import store.LocalStore;

/**
 * Created once when this class is first loaded; all callers share it.
 */
public abstract class LocalStoreHolder {
    public static final LocalStore instance = new LocalStore();
}
