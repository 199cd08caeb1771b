package platform;

/** Runtime flags read before a playback task runs (DeferredTaskRunnable kind 1). */
public final class RuntimeConfig {
    public static int flags;

    private RuntimeConfig() {}
}
