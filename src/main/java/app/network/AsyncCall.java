package app.network;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.network.a0_2;
import app.network.g0_2;
import app.network.x_2;

import m3.d_2;

/** Runs a call in the background and hands its response or failure to the callback. */
public final class AsyncCall extends d_2 {
    /**
     * Both the call and the callback are final, so one instance serves a single call and a single
     * delivery.
     */
    public final a0_2 call;
    public final ta.j_2 callback;
    public volatile AtomicInteger callsPerHost = new AtomicInteger(0);

    public AsyncCall(a0_2 call, ta.j_2 callback) {
        super("OkHttp %s", new Object[]{call.A.a.o()});
        this.call = call;
        this.callback = callback;
    }

    @Override
    public final void b() {
        boolean signalledCallback = false;
        ka.i_2 transmitter = this.call.z;
        x_2 client = this.call.y;
        transmitter.e.i();
        try {
            g0_2 response = this.call.c();
            // Set before the callback runs, so an IOException thrown by the callback itself is
            // logged, not delivered as a call failure.
            signalledCallback = true;
            this.callback.i(response);
        } catch (IOException e) {
            if (signalledCallback) {
                oa.i_2.a.m(4, "Callback failure for " + this.call.e(), e);
            } else {
                this.callback.a(e);
            }
        } catch (Throwable t) {
            // Non-IO failures still reach the callback, wrapped as an IOException, and are then
            // rethrown.
            this.call.z.a();
            if (!signalledCallback) {
                IOException cause = new IOException("canceled due to " + t);
                cause.addSuppressed(t);
                this.callback.a(cause);
            }
            throw t;
        } finally {
            // Runs on success, failure and rethrow alike, so client.y.b always receives this call.
            client.y.b(this);
        }
    }
}
