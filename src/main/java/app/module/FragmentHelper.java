package app.module;

import ab.StartUrlHolder;

/**
 * The app's Dagger module (its provides bodies are in ModuleProvider and IndexedProvider), and the
 * holder of the deep link's start page.
 */
public final class FragmentHelper {
    public static StartUrlHolder getStartUrlHolder() {
        return StartUrlHolder.instance;
    }
}
