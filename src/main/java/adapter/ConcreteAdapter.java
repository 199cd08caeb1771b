/*
 * Final observable that passes null for the ignored base dependency and, for each subscriber,
 * completes without emitting any item.
 */
package adapter;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class ConcreteAdapter extends AbstractAdapter {
    protected ConcreteAdapter() {
        super(null);
    }

    // Emits nothing and completes at once.
    @Override
    protected final void subscribeActual(Observer observer) {
        EmptyDisposable.complete(observer);
    }
}
