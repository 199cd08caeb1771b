package app.media;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The object's own reference holds this observer's disposable state, kept apart from the upstream
 * held in upstreamDisposable.
 */
public final class SafeObserver
		extends AtomicReference
		implements v8.d_2, x8.b_2 {
	public final v8.d_2 downstream;
	public final AtomicReference upstreamDisposable;

	public SafeObserver(v8.d_2 downstream) {
		this.downstream = downstream;
		upstreamDisposable = new AtomicReference<>();
	}

	@Override public final void g(x8.b_2 upstream) {
		a9.b_2.b(this.upstreamDisposable, upstream);
	}

	@Override public final void h(Object t) {
		downstream.h(t);
	}

	@Override public final void e(Throwable e) {
		downstream.e(e);
	}

	@Override public final void b() {
		downstream.b();
	}

	/**
	 * Upstream is disposed first, then this observer's own reference.
	 */
	@Override public final void c() {
		a9.b_2.a(upstreamDisposable);
		a9.b_2.a(this);
	}
}
