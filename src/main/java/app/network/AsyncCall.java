/*
 * Runs an OkHttp call synchronously on whichever thread executes this runnable and reports the
 * result to the callback once, as either onResponse or onFailure. A non-IO throwable cancels the
 * call, is passed to onFailure wrapped in an IOException, and is then rethrown. The per-host
 * counter is decremented on every exit.
 */
package app.network;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okhttp3.internal.NamedRunnable;
import okhttp3.internal.platform.Platform;

/** Runs a call in the background and hands its response or failure to the callback. */
public final class AsyncCall extends NamedRunnable {
    public final Call call;
    public final Callback callback;
    public volatile AtomicInteger callsPerHost = new AtomicInteger(0);

    public AsyncCall(Call call, Callback callback) {
        super("OkHttp %s", new Object[]{call.request().url().redact()});
        this.call = call;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        boolean signalledCallback = false;
        try {
            Response response = this.call.execute();
            // This is set before onResponse, so an IOException thrown by the callback itself is
            // only logged and not reported again as a call failure.
            signalledCallback = true;
            this.callback.onResponse(this.call, response);
        } catch (IOException e) {
            if (signalledCallback) {
                Platform.get().log(Platform.INFO, "Callback failure for " + this.name, e);
            } else {
                this.callback.onFailure(this.call, e);
            }
        } catch (Throwable t) {
            this.call.cancel();
            if (!signalledCallback) {
                IOException cause = new IOException("canceled due to " + t);
                cause.addSuppressed(t);
                this.callback.onFailure(this.call, cause);
            }
            throw t;
        } finally {
            callsPerHost.decrementAndGet();
        }
    }
}
