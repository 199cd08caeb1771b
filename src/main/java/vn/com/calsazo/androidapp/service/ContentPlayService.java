package vn.com.calsazo.androidapp.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.binding.ErrorLogger;

import engine.AccountClickListener;
import engine.EnginePlayer;

import app.media.MediaHelper;

import playback.PlayerListener;

import player.AbstractPlayer;
import player.MessageTokenCallback;

import session.CachingLoader;
import session.DataLoader;
import session.PlaybackSession;
import session.SessionService;

import util.Checks;

import vn.com.calsazo.androidapp.media.ContentPlayer;

/**
 * player stays null until onCreate assigns it. The other three fields are created in the
 * constructor.
 */
public final class ContentPlayService extends SessionService {
    public final ContentPlayer contentPlayer;
    public PlaybackSession player;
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
        AccountClickListener accountClickListener = new AccountClickListener(this);
        Checks.checkState(!accountClickListener.built);
        accountClickListener.built = true;
        EnginePlayer enginePlayer = new EnginePlayer(accountClickListener);
        AbstractPlayer config = enginePlayer;
        // A PlaybackSession is built only for a player that reports itself session capable.
        Checks.checkArgument(config.isSessionCapable());
        String id = "";
        MediaHelper sessionCallback = this.sessionCallback;
        Bundle sessionExtras = Bundle.EMPTY;
        // The session gets an empty id, empty extras and a DataLoader wrapped in a CachingLoader.
        CachingLoader bundle = new CachingLoader(new DataLoader());
        this.player = new PlaybackSession(this, id, config, sessionCallback, sessionExtras, bundle);
        ErrorLogger errorLogger = ErrorLogger.DEFAULT;
        PlayerListener listener = this.playerListener;
        Context context = this;
        // contentPlayer is initialized only after the session exists, with this service as its
        // context.
        this.contentPlayer.initialize(context, errorLogger, listener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // player is null if onCreate did not assign it, so the session is checked before asking
        // for its player.
        PlaybackSession session = this.player;
        MessageTokenCallback messageTokenCallback;
        if (session != null) {
            messageTokenCallback = session.getPlayer();
        } else {
            messageTokenCallback = null;
        }
        if (messageTokenCallback != null) {
            // stop comes before release. contentPlayer.clear runs even when there is no session.
            messageTokenCallback.stop();
            messageTokenCallback.release();
        }
        this.contentPlayer.clear();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        // Repeats the onDestroy teardown when the task is removed: stop and release the session's
        // player, then clear contentPlayer.
        PlaybackSession session = this.player;
        if (session != null) {
            session.getPlayer();
        }
        PlaybackSession currentSession = this.player;
        MessageTokenCallback messageTokenCallback;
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
