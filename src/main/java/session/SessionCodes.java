package session;

/** Session result codes. */
public final class SessionCodes {
    public static int code;

    private SessionCodes() {}
}
