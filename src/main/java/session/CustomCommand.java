package session;

/** A session command; code 0 marks a custom command named by action. */
public final class CustomCommand {
    public final int code;
    public final String action;

    public CustomCommand(int code, String action) {
        this.code = code;
        this.action = action;
    }
}
