package vn.com.calsazo.androidapp.media;

import android.content.ComponentName;
import android.content.Context;

import executor.CallerThreadExecutor;
import executor.ControllerFuture;
import executor.ObservableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import m9.ErrorReporter;

import n0.ControllerListener;

import o2.PlaybackController;
import o2.PlaybackSessionToken;

import app.timing.MultiTaskRunnable;

import t5.FutureResults;

import v9.ControllerCallback;

import vn.com.calsazo.androidapp.service.ContentPlayService;

/**
 * Holds one controller future at a time; initialize replaces it without releasing the previous
 * one, so call clear before initializing again.
 */
public final class ContentPlayer {

    private ObservableFuture controllerFuture;

    /**
     * Stops playback while the controller is still usable, then releases it and drops the future.
     */
    public void clear() {
        PlaybackController controller = getController();
        if (null != controller) {
            controller.stop();
        }
        releaseController();
    }

    /**
     * Returns null until the future has completed, so it never blocks. A failed or cancelled
     * future rethrows its exception unchecked instead of returning null.
     */
    public final PlaybackController getController() {
        try {
            Future controllerFuture;
            PlaybackController controller = null;
            Future future = this.controllerFuture;
            boolean isDone = future != null && future.isDone();
            if (isDone && (controllerFuture = this.controllerFuture) != null) {
                controller = (PlaybackController) controllerFuture.get();
            }
            return controller;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void initializeController(Context context, ControllerCallback callback, ControllerListener listener) {
        PlaybackSessionToken sessionToken = new PlaybackSessionToken(context, new ComponentName(context, ContentPlayService.class));
        // The registered listener runs once the future completes. Until then getController keeps
        // returning null.
        ControllerFuture controllerFuture = new androidx.appcompat.widget.v_2(context, sessionToken).e();
        this.controllerFuture = controllerFuture;
        controllerFuture.addListener(
                new MultiTaskRunnable(callback, this, listener, 16), CallerThreadExecutor.INSTANCE);
    }

    /**
     * The callback may get null if the future completed without a usable controller. The listener
     * is attached only when a controller exists.
     */
    public static void runInitCallback(final ControllerCallback callback, final ContentPlayer player, final ControllerListener listener) {
        ErrorReporter.checkNotNull(callback, "$callback");
        ErrorReporter.checkNotNull(player, "this$0");
        ErrorReporter.checkNotNull(listener, "$listener");
        callback.invoke(player.getController());
        PlaybackController controller = player.getController();
        if (null != controller) {
            controller.addListener(listener);
        }
    }

    /**
     * A cancel that returns false means the future had already finished, so its controller exists
     * and must be released here. Whether it is released or not, the field always ends up null.
     */
    private void releaseController() {
        Future controllerFuture = this.controllerFuture;
        boolean notCanceled = controllerFuture != null && !controllerFuture.cancel(true);
        if (notCanceled) {
            PlaybackController controller;
            try {
                if (false) {
                    throw (ExecutionException) null;
                }
                controller = (PlaybackController) FutureResults.getResult(controllerFuture);
            } catch (CancellationException | ExecutionException e) {
                // A future that failed or was cancelled has no controller to release, so only the
                // reference is dropped.
                this.controllerFuture = null;
                return;
            }

            controller.release();
        }
        this.controllerFuture = null;
    }

    public final void initialize(Context context, ControllerCallback callback, ControllerListener listener) {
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
