package audio;

/** Dispatches audio renderer events to its listener. */
public final class AudioEventDispatcher {
    public final Object listener;

    public AudioEventDispatcher(Object listener) {
        this.listener = listener;
    }
}
