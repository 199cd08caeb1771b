/*
 * Connects to ContentPlayService through a Media3 MediaController that is built asynchronously and
 * kept only as a future. initialize starts the build and adds a MultiTaskRunnable to run when the
 * future finishes. runInitCallback takes the same callback, player and listener, hands the
 * controller to the callback and attaches the listener. getController reads the future without
 * blocking. clear stops playback, then releases the controller or cancels the build, and leaves
 * the field null so a later initialize can start over.
 */
package vn.com.calsazo.androidapp.media;

import android.content.ComponentName;
import android.content.Context;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.common.ErrorReporter;

import androidx.media3.common.Player;

import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import app.timing.MultiTaskRunnable;


import kotlin.jvm.functions.Function1;

import vn.com.calsazo.androidapp.service.ContentPlayService;

public final class ContentPlayer {

    /**
     * Holds the pending or finished controller build. It is null before initialize and after
     * clear, and getController and releaseController read only this field.
     */
    private ListenableFuture controllerFuture;

    public void clear() {
        MediaController controller = getController();
        if (null != controller) {
            // Stopping has to come before releaseController, because afterwards the field is null
            // and the controller can no longer be reached.
            controller.stop();
        }
        releaseController();
    }

    /**
     * Returns null until the future has completed, so it never blocks. A failed or cancelled
     * future has no controller, so it gives null too.
     */
    public final MediaController getController() {
        try {
            Future controllerFuture;
            MediaController controller = null;
            Future future = this.controllerFuture;
            boolean isDone = future != null && future.isDone();
            if (isDone && (controllerFuture = this.controllerFuture) != null) {
                controller = (MediaController) controllerFuture.get();
            }
            return controller;
        } catch (ExecutionException | CancellationException e) {
            return null;
        } catch (Throwable thrown) {
            // Any other throwable, such as an InterruptedException from get, is rethrown unchanged
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    private void initializeController(Context context, Function1 callback, Player.Listener listener) {
        SessionToken sessionToken = new SessionToken(context, new ComponentName(context, ContentPlayService.class));
        ListenableFuture controllerFuture = new MediaController.Builder(context, sessionToken).buildAsync();
        // The field is set before the listener is added because directExecutor runs the listener
        // at once when the future is already done, and getController reads only this field.
        this.controllerFuture = controllerFuture;
        controllerFuture.addListener(
                new MultiTaskRunnable(callback, this, listener, 16), MoreExecutors.directExecutor());
    }

    public static void runInitCallback(final Function1 callback, final ContentPlayer player, final Player.Listener listener) {
        ErrorReporter.checkNotNull(callback, "$callback");
        ErrorReporter.checkNotNull(player, "this$0");
        ErrorReporter.checkNotNull(listener, "$listener");
        // The callback always runs, and gets null when the build failed or was cancelled. The
        // listener is attached only when a controller exists.
        callback.invoke(player.getController());
        MediaController controller = player.getController();
        if (null != controller) {
            controller.addListener(listener);
        }
    }

    private void releaseController() {
        Future controllerFuture = this.controllerFuture;
        // cancel(true) returns false when the future has already finished or was cancelled
        // earlier, so only then can there be a controller to release. A successful cancel leaves
        // nothing to release.
        boolean notCanceled = controllerFuture != null && !controllerFuture.cancel(true);
        if (notCanceled) {
            MediaController controller;
            try {
                if (false) {
                    throw (ExecutionException) null;
                }
                controller = (MediaController) Futures.getDone(controllerFuture);
            } catch (CancellationException | ExecutionException e) {
                // A failed or cancelled build has no controller, so the field is only cleared.
                this.controllerFuture = null;
                return;
            }

            controller.release();
        }
        this.controllerFuture = null;
    }

    public final void initialize(Context context, Function1 callback, Player.Listener listener) {
        ErrorReporter.checkNotNull(context, "context");
        ErrorReporter.checkNotNull(callback, "callback");
        ErrorReporter.checkNotNull(listener, "listener");
        initializeController(context, callback, listener);
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
