package listener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** A registered listener; DeferredTaskRunnable kind 3 releases it once, telling its callback and leaving its owner. */
public final class ListenerEntry {
    public final Owner owner;
    public final Object listener;
    public final Callback callback;
    public boolean released;

    public ListenerEntry(Owner owner, Object listener, Callback callback) {
        this.owner = owner;
        this.listener = listener;
        this.callback = callback;
        owner.entries.add(this);
    }

    public interface Callback {
        void onReleased(Object listener);
    }

    /** Holds the live entries. */
    public static final class Owner {
        public final Set<ListenerEntry> entries = new CopyOnWriteArraySet<>();
    }
}
