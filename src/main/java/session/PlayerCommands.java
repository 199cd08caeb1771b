package session;

/** Applies a controller's commands to the session player. */
public final class PlayerCommands {
    private PlayerCommands() {}

    public static void apply(PlayerWrapper playerWrapper, ControllerHandle controller) {
        playerWrapper.lastController = controller;
    }
}
