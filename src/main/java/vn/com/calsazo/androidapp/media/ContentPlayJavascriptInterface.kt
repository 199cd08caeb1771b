/*
 * Bridges a web page's JavaScript calls to a ContentPlayManager that drives Media3 playback. Each
 * @JavascriptInterface method runs on the WebView's bridge thread, not the UI thread. So it only
 * parses or converts its arguments there, then posts the real manager or controller call to the
 * main looper through the shared handler, which keeps calls in the order the page made them. init
 * comes first: it decodes a JSON playlist into MediaItems, creates the controller and schedules
 * the periodic key-update work. The other controls then act on that controller. The companion's
 * post functions hold the same bodies as static entry points.
 */
package vn.com.calsazo.androidapp.media

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.reflect.TypeToken
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ContentPlayJavascriptInterface(private val manager: ContentPlayManager) {
    /**
     * Bound to the main looper, so posted blocks run one at a time, in posting order, on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // One playlist entry as the page sends it; each field is filled from the JSON key named in
        // its annotation.
        data class MediaGson(
            @SerializedName("url")
            val url: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("album")
            val album: String,
            @SerializedName("contentKakuninRirekiAddUrl")
            val contentKakuninRirekiAddUrl: String
        )

        // The whole init payload: the URL handed to the periodic work request, plus the playlist
        // in order.
        data class ContentParamsGson(
            @SerializedName("ninshouKeyUpdUrl")
            val ninshouKeyUpdUrl: String,
            @SerializedName("playlist")
            val playlist: List<MediaGson>
        )

        // The bodies of the calls the page makes, run on the main thread (JsActionRunnable,
        // JsCallRunnable and MultiTaskRunnable kind 15 run them too).
        @JvmStatic
        fun postInit(target: ContentPlayJavascriptInterface, mediaItems: List<MediaItem>, params: ContentParamsGson) {
            target.manager.initializeController(mediaItems)
            target.manager.sendPeriodicWorkRequest(params.ninshouKeyUpdUrl)
        }

        @JvmStatic
        fun postMute(target: ContentPlayJavascriptInterface) = target.manager.setMuted(true)

        @JvmStatic
        fun postUnmute(target: ContentPlayJavascriptInterface) = target.manager.setMuted(false)

        @JvmStatic
        fun postPause(target: ContentPlayJavascriptInterface) = target.manager.setPlayWhenReady(false)

        @JvmStatic
        fun postPlay(target: ContentPlayJavascriptInterface) {
            // Does nothing while the manager has no controller, for example before init's posted
            // block has run.
            target.manager.controller?.let {
                // Playback has ended, so restart before playing
                if (it.playbackState == Player.STATE_ENDED) {
                    it.seekToDefaultPosition()
                }
                // Setting playWhenReady before prepare makes playback start as soon as the player
                // is ready; prepare also re-prepares a player left idle, for example after an
                // error.
                it.playWhenReady = true
                it.prepare()
            }
        }

        @JvmStatic
        fun postRepeatOff(target: ContentPlayJavascriptInterface) = target.manager.setRepeatMode(Player.REPEAT_MODE_OFF)

        @JvmStatic
        fun postRepeatAll(target: ContentPlayJavascriptInterface) = target.manager.setRepeatMode(Player.REPEAT_MODE_ALL)

        @JvmStatic
        fun postRepeatOne(target: ContentPlayJavascriptInterface) = target.manager.setRepeatMode(Player.REPEAT_MODE_ONE)

        @JvmStatic
        fun postRemoveMedia(target: ContentPlayJavascriptInterface, position: Int) = target.manager.removeMedia(position)

        @JvmStatic
        fun postSetMediaIndex(target: ContentPlayJavascriptInterface, index: Int) = target.manager.setMediaIndex(index)
    }

    private fun convertMediaGsonListToMediaItems(mediaGsonList: List<MediaGson>): List<MediaItem> {
        // map keeps the page's order, so entry n of the JSON playlist becomes item n of the list
        // handed to the controller.
        return mediaGsonList.map { convertMediaGsonToMediaItem(it) }
    }

    private fun convertMediaGsonToMediaItem(mediaGson: MediaGson): MediaItem {
        // Uri.parse does not validate the string, so a malformed url raises no exception here.
        val uri = Uri.parse(mediaGson.url)
        val requestMetadataBuilder = MediaItem.RequestMetadata.Builder()
        // The url is stored only as the request-metadata media URI; the item is built without a
        // playback URI of its own.
        requestMetadataBuilder.setMediaUri(uri)
        val requestMetadata = requestMetadataBuilder.build()

        val extras = Bundle()
        // The key is the same string as the JSON name; code reading the extras back must use
        // exactly this key.
        extras.putString("contentKakuninRirekiAddUrl", mediaGson.contentKakuninRirekiAddUrl)

        // c: album title, a: title, G: extras
        val metadataBuilder = MediaMetadata.Builder()
        metadataBuilder.setAlbumTitle(mediaGson.album)
        metadataBuilder.setTitle(mediaGson.title)
        metadataBuilder.setExtras(extras)
        val metadata = metadataBuilder.build()

        val itemBuilder = MediaItem.Builder()
        itemBuilder.setRequestMetadata(requestMetadata)
        itemBuilder.setMediaMetadata(metadata)
        return itemBuilder.build()
    }

    private fun setMediaItems(mediaGsonList: List<MediaGson>) {
        // Conversion runs on the calling thread, and only the finished list is handed to the main
        // thread.
        val mediaItems = mediaGsonList.map { mediaGson -> convertMediaGsonToMediaItem(mediaGson) }
        handler.post {
            manager.setMediaItems(mediaItems)
        }
    }

    @JavascriptInterface
    fun init(json: String) {
        // The anonymous TypeToken subclass captures the target type at runtime for Gson.
        val type = object : TypeToken<ContentParamsGson>() {}.type
        // Malformed JSON throws here on the bridge thread, before anything is posted, so the
        // controller and work request are left untouched.
        val mediaItemsGsonObj = Gson().fromJson<ContentParamsGson>(json, type)
        val mediaItems = convertMediaGsonListToMediaItems(mediaItemsGsonObj.playlist)
        handler.post {
            manager.initializeController(mediaItems)
            // The posted block captures the parsed object, so the update URL is read only when the
            // block runs.
            manager.sendPeriodicWorkRequest(mediaItemsGsonObj.ninshouKeyUpdUrl)
        }
    }

    @JavascriptInterface
    fun mute() {
        handler.post {
            postMute(this)
        }
    }

    @JavascriptInterface
    fun pause() {
        handler.post {
            postPause(this)
        }
    }

    @JavascriptInterface
    fun play() {
        handler.post {
            // Same steps as postPlay: an ended player is moved to its default position first, so
            // play restarts it instead of staying at the end.
            manager.controller?.let {
                // 4: playback has ended, so restart before playing
                if (it.playbackState == Player.STATE_ENDED) {
                    it.seekToDefaultPosition()
                }
                it.playWhenReady = true
                it.prepare()
            }
        }
    }

    @JavascriptInterface
    fun removeMedia(position: Int) {
        handler.post {
            // position is passed on unchanged; the page must use the indices of the playlist as it
            // currently stands.
            manager.removeMedia(position)
        }
    }

    @JavascriptInterface
    fun repeatAll() {
        handler.post {
            // 2: repeat all
            postRepeatAll(this)
        }
    }

    @JavascriptInterface
    fun repeatOff() {
        handler.post {
            // 0: repeat off
            postRepeatOff(this)
        }
    }

    @JavascriptInterface
    fun repeatOne() {
        handler.post {
            // 1: repeat one
            postRepeatOne(this)
        }
    }

    @JavascriptInterface
    fun seekTo(positionMs: Long) {
        handler.post {
            manager.seekTo(positionMs)
        }
    }

    @JavascriptInterface
    fun setAutoplay(autoplay: Boolean) {
        handler.post {
            // setAutoplay(false) takes the same route as pause, which also calls
            // setPlayWhenReady(false).
            manager.setPlayWhenReady(autoplay)
        }
    }

    @JavascriptInterface
    fun setMediaIndex(index: Int) {
        handler.post {
            manager.setMediaIndex(index)
        }
    }

    @JavascriptInterface
    fun setPlaybackRate(speed: Float) {
        handler.post {
            // speed is passed on unchanged; for example, 1.5f is handed to changeSpeed as is.
            manager.changeSpeed(speed)
        }
    }

    @JavascriptInterface
    fun unmute() {
        handler.post {
            // Counterpart of mute: both go through setMuted, and only the flag differs.
            postUnmute(this)
        }
    }

}
