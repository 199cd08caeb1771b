/*
 * Media3 service that owns one ExoPlayer wrapped in a MediaSession and hands that session to every
 * controller that connects. The constructor only creates the session callback, the listener and
 * the ContentPlayer. onCreate builds the player and the session, then initializes ContentPlayer
 * with this service, the default error logger and the shared listener. onDestroy and onTaskRemoved
 * both stop and release the player and clear ContentPlayer. Only onDestroy also releases the
 * session and sets the field to null.
 */
package vn.com.calsazo.androidapp.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.binding.ErrorLogger;

import androidx.media3.exoplayer.ExoPlayer;

import app.media.MediaHelper;

import playback.PlayerListener;

import androidx.media3.common.Player;

import androidx.media3.session.CacheBitmapLoader;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.SimpleBitmapLoader;

import vn.com.calsazo.androidapp.media.ContentPlayer;

public final class ContentPlayService extends MediaSessionService {
    public final ContentPlayer contentPlayer;
    /**
     * Null before onCreate and after onDestroy, and onGetSession returns null in those states.
     */
    public MediaSession player;
    public final PlayerListener playerListener;
    public final MediaHelper sessionCallback;

    public ContentPlayService() {
        MediaHelper mediaHelper = new MediaHelper();
        this.sessionCallback = mediaHelper;
        this.playerListener = new PlayerListener();
        this.contentPlayer = new ContentPlayer();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The builder may only be used once, so it is marked as built before the player is made.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        // Lets the page's mute and unmute reach the device volume, as media3 1.0 did by default.
        builder.setDeviceVolumeControlEnabled(true);
        ExoPlayer enginePlayer = builder.build();
        String id = "";
        MediaHelper sessionCallback = this.sessionCallback;
        Bundle sessionExtras = Bundle.EMPTY;
        CacheBitmapLoader bitmapLoader = new CacheBitmapLoader(new SimpleBitmapLoader());
        // Every instance uses the same empty id, and media3 requires session ids to be unique
        // within a process, so only one session from this service can exist at a time.
        // CacheBitmapLoader lets repeated artwork loads of the same image reuse the last result.
        this.player = new MediaSession.Builder(this, enginePlayer).setId(id).setCallback(sessionCallback).setSessionExtras(sessionExtras).setBitmapLoader(bitmapLoader).build();
        ErrorLogger errorLogger = ErrorLogger.DEFAULT;
        PlayerListener listener = this.playerListener;
        Context context = this;
        // ContentPlayer receives the same playerListener instance this service holds, so both
        // share one listener.
        this.contentPlayer.initialize(context, errorLogger, listener);
    }

    @Override
    public final void onDestroy() {
        // The player is stopped before it is released, so playback halts before its resources are
        // freed.
        super.onDestroy();
        MediaSession session = this.player;
        Player messageTokenCallback;
        if (session != null) {
            messageTokenCallback = session.getPlayer();
        } else {
            messageTokenCallback = null;
        }
        if (messageTokenCallback != null) {
            messageTokenCallback.stop();
            messageTokenCallback.release();
        }
        // The session is released only after its player, and the field is cleared so later
        // onGetSession calls return null.
        if (session != null) {
            session.release();
            this.player = null;
        }
        // ContentPlayer is cleared even when no session was ever created.
        this.contentPlayer.clear();
    }

    @Override
    public final MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // No check is made on controllerInfo, so every controller gets the same session.
        return this.player;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        MediaSession session = this.player;
        if (session != null) {
            session.getPlayer();
        }
        // Stops and releases the player but keeps the session object, so onGetSession still
        // returns it until onDestroy releases it.
        MediaSession currentSession = this.player;
        Player messageTokenCallback;
        if (currentSession != null) {
            messageTokenCallback = currentSession.getPlayer();
        } else {
            messageTokenCallback = null;
        }
        if (messageTokenCallback != null) {
            messageTokenCallback.stop();
            messageTokenCallback.release();
        }
        this.contentPlayer.clear();
    }
}
