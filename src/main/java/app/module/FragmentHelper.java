package app.module;

import ab.StartUrlHolder;

import app.config.HostConfig;

/**
 * The app's Dagger module (its provides bodies are in ModuleProvider and IndexedProvider), and the
 * holders of start-up settings.
 */
public final class FragmentHelper {
    public static StartUrlHolder getStartUrlHolder() {
        return StartUrlHolder.instance;
    }

    public static HostConfig getSettings() {
        return HostConfig.INSTANCE;
    }
}
