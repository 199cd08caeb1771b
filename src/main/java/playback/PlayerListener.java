package playback;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import vn.com.calsazo.androidapp.media.ContentPlayRequest;

/**
 * ContentPlayService's own listener on its session. When an item starts playing, also when the player moves on
 * to it while playing, the viewing is recorded once at the item's contentKakuninRirekiAddUrl (sent with the
 * WebView's cookies).
 */
public final class PlayerListener implements Player.Listener {
    private String recordedUrl;

    @Override
    public void onEvents(Player player, Player.Events events) {
        if (!events.containsAny(Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_MEDIA_ITEM_TRANSITION) || !player.isPlaying()) {
            return;
        }
        MediaItem item = player.getCurrentMediaItem();
        Bundle extras = item == null ? null : item.mediaMetadata.extras;
        String url = extras == null ? null : extras.getString("contentKakuninRirekiAddUrl");
        if (url != null && url.length() > 0 && !url.equals(recordedUrl)) {
            recordedUrl = url;
            ContentPlayRequest.Companion.getWithCookie(url);
        }
    }
}
