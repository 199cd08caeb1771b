package app.config;

/**
 * The API host chosen at run time (a test or the start command pointing the app at a server of
 * its own): read from the system property "mypage.host" at start, or set directly. Used while
 * AppConstants.useHost is on.
 */
public final class HostConfig {
    public static final HostConfig INSTANCE = new HostConfig();

    /** Base URL ending in '/', e.g. "http://127.0.0.1:8080/"; "" when none was given. */
    public String host = System.getProperty("mypage.host", "");
}
