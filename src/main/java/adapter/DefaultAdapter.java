/*
 * Standalone observable, not an AbstractAdapter, that signals completion to each subscriber at
 * once and hands it an already-disposed handle.
 */
package adapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class DefaultAdapter extends Observable {
    public DefaultAdapter() {}

    // Emits nothing and completes at once.
    @Override
    protected final void subscribeActual(Observer observer) {
        EmptyDisposable.complete(observer);
    }
}
