package session;

/** The session's player and the controller that last acted on it. */
public final class PlayerWrapper {
    public ControllerHandle lastController;
}
