/*
 * Wraps an Observer, forwarding each event unchanged while keeping the upstream Disposable in a
 * separate reference. Its own reference is set to DISPOSED by dispose only, so isDisposed reports
 * that call.
 */
package app.media;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SafeObserver
		extends AtomicReference
		implements Observer, Disposable {
	public final Observer downstream;
	public final AtomicReference upstreamDisposable;

	public SafeObserver(Observer downstream) {
		this.downstream = downstream;
		upstreamDisposable = new AtomicReference<>();
	}

	@Override public final void onSubscribe(Disposable upstream) {
		// setOnce keeps only the first upstream; a later one is disposed.
		DisposableHelper.setOnce(this.upstreamDisposable, upstream);
	}

	@Override public final void onNext(Object t) {
		downstream.onNext(t);
	}

	@Override public final void onError(Throwable e) {
		downstream.onError(e);
	}

	@Override public final void onComplete() {
		downstream.onComplete();
	}

	@Override public final void dispose() {
		DisposableHelper.dispose(upstreamDisposable);
		// Marking this object DISPOSED is what isDisposed reads afterwards.
		DisposableHelper.dispose(this);
	}

	@Override public final boolean isDisposed() {
		return get() == DisposableHelper.DISPOSED;
	}
}
