package app.registry;

import store.DefaultStore;

/**
 * Created once when this class is first loaded; all callers share it.
 */
public abstract class DefaultStoreHolder {
    public static final DefaultStore instance = new DefaultStore();
}
