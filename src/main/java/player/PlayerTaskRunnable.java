package player;

/** Player-side task; kind 25 runs the session host's task. */
public final class PlayerTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PlayerTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((Runnable) target).run();
    }
}
