package platform;

/** Runtime flags read before a playback task runs (b_2 kind 1). */
public final class RuntimeConfig {
    public static int flags;

    private RuntimeConfig() {}
}
