/*
 * Drives a media3 MediaController for content in a WebView and mirrors its state back to the page.
 * initializeController has ContentPlayer connect and passes a callback that loads the given items
 * into the controller it receives, plus PlayerListener, which turns player events into
 * ContentPlayJavascriptNotification calls. A main-looper Handler sends timeUpdate every 500 ms
 * while playing (message 1) and one-off sync snapshots (message 2). sendPeriodicWorkRequest
 * schedules RequestWorker to fetch a URL with cookies, and stop ends the ticks, clears the player
 * and cancels that job.
 */
package vn.com.calsazo.androidapp.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;



import kotlin.Unit;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player.Commands;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Player.Events;
import androidx.media3.common.Player.Listener;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import androidx.media3.session.MediaController;

import androidx.media3.common.text.CueGroup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ContentPlayManager {
    /**
     * Same values as the literal what codes 1 (tick) and 2 (sync) used by the handler and
     * PlayerListener.
     */
    private static final int MSG_SYNC = 2;
    private static final int MSG_UPDATE = 1;
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final ContentPlayer contentPlayer;
    private final Handler handler;
    private final ContentPlayJavascriptNotification notification;
    private final WebView webView;


    public ContentPlayManager(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        this.notification = new ContentPlayJavascriptNotification(webView);
        this.contentPlayer = new ContentPlayer();
        // Main looper, so handler-driven position reads and script calls run on the UI thread no
        // matter which thread sends the message.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int i = msg.what;
                // Message 2 sends one sync snapshot; with no controller, nothing is sent.
                if (i != 1) {
                    if (i == 2) {
                        MediaController controller = ContentPlayManager.this.getController();
                        if (controller != null) {
                            ContentPlayManager contentPlayManager = ContentPlayManager.this;
                            contentPlayManager.notification.sync(controller.getCurrentPosition(), controller.getDuration(), controller.getCurrentMediaItemIndex(), controller.getPlayWhenReady());
                        }
                    }
                } else {
                    // Reports the position and schedules the next update in 500 ms
                    ContentPlayJavascriptNotification notification = ContentPlayManager.this.notification;
                    MediaController controller2 = ContentPlayManager.this.getController();
                    // Before a controller exists, position 0 is reported.
                    notification.onTimeUpdate(controller2 != null ? controller2.getCurrentPosition() : 0);
                    // Dropping pending ticks before re-posting keeps at most one tick queued, so
                    // repeated sendEmptyMessage(1) calls from onIsPlayingChanged and
                    // onPlaybackStateChanged do not raise the rate.
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 500);
                }
            }
        };
    }


    /**
     * Loads list into the connected controller at speed 1.0 and repeat mode 0 (REPEAT_MODE_OFF)
     * with autoplay, then prepares; a null controller or null list leaves it untouched.
     */
    private final void setController(MediaController exoPlayer, List<MediaItem> list) {
        if (exoPlayer != null) {
            if (list != null) {
                exoPlayer.setMediaItems(list);
                exoPlayer.setPlaybackSpeed(1.0f);
                exoPlayer.setRepeatMode(0);
                exoPlayer.setPlayWhenReady(true);
                exoPlayer.prepare();
            }
        }
    }


    public final void changeSpeed(float f) {
        MediaController controller = getController();
        if (controller != null) {
            controller.setPlaybackSpeed(f);
        }
    }


    /**
     * Every control method below reads the controller through this and does nothing when it is
     * null.
     */
    public final MediaController getController() {
        return this.contentPlayer.getController();
    }


    public final void initializeController(List<MediaItem> list) {
        // Kotlin Function1 wrapper that lets ContentPlayer hand back the controller; it captures
        // list and forwards both to setController.
        final class ControllerInitializer extends Lambda implements Function1 {
            final List<MediaItem> mediaItems;

            ControllerInitializer(List<MediaItem> mediaItems) {
                super(1);
                this.mediaItems = mediaItems;
            }

            @Override
            public Object invoke(Object o) {
                invoke((MediaController) o);
                return Unit.INSTANCE;
            }

            public final void invoke(MediaController exoPlayer) {
                ContentPlayManager.this.setController(exoPlayer, mediaItems);
            }
        }
        this.contentPlayer.initialize(this.context, new ControllerInitializer(list), new PlayerListener());
    }


    public final void removeMedia(int index) {
        MediaController controller = getController();
        if (controller != null) {
            controller.removeMediaItem(index);
        }
    }


    /**
     * Position in milliseconds within the current item.
     */
    public final void seekTo(long j) {
        MediaController controller = getController();
        if (controller != null) {
            controller.seekTo(j);
        }
    }


    /**
     * Enqueues unique periodic work named NINSHOU_KEY_UPD_WORKER at WorkManager's minimum interval
     * of 15 minutes. With the REPLACE policy, calling again with another URL swaps the job instead
     * of adding a second one. A null context skips scheduling.
     */
    public final void sendPeriodicWorkRequest(String ninshouKeyUpdUrl) {
        Context context = this.context;
        if (context != null) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(RequestWorker.class, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, unit);
            builder.addTag(RequestWorker.NINSHOU_KEY_UPD_WORKER);
            HashMap map = new HashMap<>();
            // The URL travels as input data under "url", which RequestWorker.doWork reads back.
            map.put("url", ninshouKeyUpdUrl);
            Data data = new Data(map);
            Data.toByteArrayInternal(data);
            builder.setInputData(data);
            PeriodicWorkRequest workRequest = (PeriodicWorkRequest) builder.build();
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(RequestWorker.NINSHOU_KEY_UPD_WORKER, ExistingPeriodicWorkPolicy.REPLACE, workRequest);
        }
    }


    /**
     * Jumps to the default start position of the item at mediaIndex.
     */
    public final void setMediaIndex(int mediaIndex) {
        MediaController controller = getController();
        if (controller != null) {
            controller.seekToDefaultPosition(mediaIndex);
        }
    }


    /**
     * Replaces the playlist and starts playback; unlike setController, it leaves speed and repeat
     * mode unchanged.
     */
    public final void setMediaItems(List<MediaItem> mediaItems) {
        MediaController controller = getController();
        if (controller != null) {
            controller.setMediaItems(mediaItems);
            controller.setPlayWhenReady(true);
            controller.prepare();
        }
    }


    /**
     * Mutes device volume through the controller; the change comes back via onDeviceVolumeChanged
     * as a muted() call to the page.
     */
    public final void setMuted(boolean z) {
        MediaController controller = getController();
        if (controller != null) {
            controller.setDeviceMuted(z);
        }
    }


    public final void setPlayWhenReady(boolean z) {
        MediaController controller = getController();
        if (controller != null) {
            controller.setPlayWhenReady(z);
        }
    }


    /**
     * Takes Player repeat-mode constants; the change is echoed to the page by onRepeatModeChanged
     * as setLoop.
     */
    public final void setRepeatMode(int repeatMode) {
        MediaController controller = getController();
        if (controller != null) {
            controller.setRepeatMode(repeatMode);
        }
    }


    /**
     * Only tick message 1 is removed; a queued sync message 2 still runs and sends nothing when
     * getController returns null.
     */
    public final void stop() {
        this.handler.removeMessages(1);
        this.contentPlayer.clear();
        WorkManager.getInstance(this.context).cancelUniqueWork(RequestWorker.NINSHOU_KEY_UPD_WORKER);
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }


    /**
     * doWork runs on WorkManager's background executor. It reads "url" and, if it is a String,
     * calls getWithCookie with it. It returns success whenever that call returns, including when
     * url is missing, so the periodic job keeps its normal schedule.
     */
    public static final class RequestWorker extends Worker {
        public static final String NINSHOU_KEY_UPD_WORKER = "NINSHOU_KEY_UPD_WORKER";
        public static final Companion Companion = new Companion(null);

        public RequestWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public ListenableWorker.Result doWork() {
            Object value = getInputData().getKeyValueMap().get("url");
            String url;
            if (value instanceof String) {
                url = (String) value;
            } else {
                url = null;
            }
            if (url != null) {
                ContentPlayRequest.Companion.getWithCookie(url);
            }
            return new ListenableWorker.Result.Success(Data.EMPTY);
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }
        }
    }


    /**
     * Inner class, so callbacks reach this manager's notification and handler; most overrides are
     * empty, and only the ones with bodies reach the page.
     */
    public final class PlayerListener implements Listener {
        @Override
        @Deprecated
        public void onCues(List list) {
        }

        @Override
        @Deprecated
        public void onPositionDiscontinuity(int i) {
        }

        @Override
        public void onCues(CueGroup cueGroup) {
        }

        @Override
        public void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int i) {
        }

        /**
         * Called by the runnable that onMediaItemTransition posts; it reads position, duration,
         * index and play-when-ready when it runs, not when the event fired.
         */
        public static void notifyMediaItemTransition(ContentPlayManager manager) {
            onMediaItemTransition$lambda$1(manager);
        }

        private static final void onMediaItemTransition$lambda$1(ContentPlayManager this$0) {
            MediaController controller = this$0.getController();
            if (controller != null) {
                this$0.notification.onMediaItemTransition(controller.getCurrentPosition(), controller.getDuration(),
                        controller.getCurrentMediaItemIndex(), controller.getPlayWhenReady());
            }
        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        public void onAudioSessionIdChanged(int i) {
        }

        @Override
        public void onAvailableCommandsChanged(Commands commands) {
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        /**
         * Forwards only the muted flag; the volume level is ignored.
         */
        @Override
        public void onDeviceVolumeChanged(int i, boolean z) {
            ContentPlayManager.this.notification.muted(z);
        }

        @Override
        public void onEvents(Player player, Events events) {
        }

        @Override
        public void onIsLoadingChanged(boolean z) {
        }

        /**
         * Playing: sends play and message 1, starting the 500 ms ticks. Not playing: sends pause,
         * removes pending ticks and sends message 2, so the page gets one sync at the stopped
         * position.
         */
        @Override
        public void onIsPlayingChanged(boolean z) {
            int what = 1;
            Handler handler1;
            if (z) {
                ContentPlayManager.this.notification.onPlay();
                handler1 = ContentPlayManager.this.handler;
            } else {
                ContentPlayManager.this.notification.onPause();
                ContentPlayManager.this.handler.removeMessages(1);
                handler1 = ContentPlayManager.this.handler;
                what = 2;
            }
            handler1.sendEmptyMessage(what);
        }

        @Override
        @Deprecated
        public void onLoadingChanged(boolean z) {
        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long l) {
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int i) {
            Handler handler1 = ContentPlayManager.this.handler;
            ContentPlayManager manager = ContentPlayManager.this;
            // Posted rather than run inline, so the snapshot is taken later on the main thread
            // with the controller's state at that moment.
            handler1.post(() -> notifyMediaItemTransition(manager));
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        @Override
        public void onMetadata(Metadata metadata) {
        }

        @Override
        public void onPlayWhenReadyChanged(boolean z, int i) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            // speed is the rate multiplier, e.g. 1.0 for normal playback.
            ContentPlayManager.this.notification.onRateChange(playbackParameters.speed);
        }

        /**
         * State 3 is STATE_READY: the page gets canPlay, the ticks start and one sync is sent.
         * State 4 is STATE_ENDED: play-when-ready is cleared, so playback stays stopped after a
         * seek until it is set again, and then ended is sent. Idle and buffering are ignored.
         */
        @Override
        public void onPlaybackStateChanged(int i) {
            if (i != 3) {
                if (i == 4) {
                    MediaController controller = ContentPlayManager.this.getController();
                    if (controller != null) {
                        controller.setPlayWhenReady(false);
                    }
                    ContentPlayManager.this.notification.onEnded();
                }
            } else {
                ContentPlayManager.this.notification.onCanPlay();
                ContentPlayManager.this.handler.sendEmptyMessage(1);
                ContentPlayManager.this.handler.sendEmptyMessage(2);
            }
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int i) {
        }

        @Override
        public void onPlayerError(PlaybackException error) {
        }

        @Override
        public void onPlayerErrorChanged(PlaybackException error) {
        }

        @Override
        @Deprecated
        public void onPlayerStateChanged(boolean z, int i) {
        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        }

        @Override
        public void onRenderedFirstFrame() {
        }

        @Override
        public void onRepeatModeChanged(int i) {
            // Only REPEAT_MODE_ONE (1) counts as looping; REPEAT_MODE_ALL (2) reports false.
            boolean z = i == 1;
            ContentPlayManager.this.notification.setLoop(z);
        }

        @Override
        public void onSeekBackIncrementChanged(long l) {
        }

        @Override
        public void onSeekForwardIncrementChanged(long l) {
        }

        // Removed from Player.Listener in media3 1.1: seeks arrive as onPositionDiscontinuity with DISCONTINUITY_REASON_SEEK.
        @Deprecated
        public void onSeekProcessed() {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean z) {
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean z) {
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int i) {
        }

        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
        }

        @Override
        public void onVolumeChanged(float f) {
        }
    }
}
