package app.settings;

import app.config.HostConfig;

public final class AppConstants {
    /** Host switch: on when a host was given at run time, so the API goes to HostConfig's host. */
    public static boolean useHost = HostConfig.INSTANCE.host.length() > 0;
}
