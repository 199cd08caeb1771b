package session;

/** The binder side of a session: its player, used on the session thread. */
public abstract class SessionStub {
    public final PlayerWrapper playerWrapper;

    protected SessionStub(PlayerWrapper playerWrapper) {
        this.playerWrapper = playerWrapper;
    }

    public abstract void ensureThread();
}
