package common;

/** A data action with nothing left to do (the saved push settings need no further step). */
public final class SimpleAction implements Runnable {
    public final int kind;

    public SimpleAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
