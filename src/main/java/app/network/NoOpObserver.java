package app.network;

import androidx.lifecycle.Observer;

/** Observes a stream whose values the screen does not use. */
public final class NoOpObserver implements Observer<Object> {
    @Override
    public void onChanged(Object value) {
    }
}
