package vn.com.calsazo.androidapp.media

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.reflect.TypeToken
import l3.u_2
import n0.h0_2
import n0.k0_2
import n0.m0_2
import n0.n0_2
import n0.x_2
import o8.m_2

class ContentPlayJavascriptInterface(private val manager: ContentPlayManager) {
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        data class MediaGson(
            @p8.b_2("url")
            val url: String,
            @p8.b_2("title")
            val title: String,
            @p8.b_2("album")
            val album: String,
            @p8.b_2("contentKakuninRirekiAddUrl")
            val contentKakuninRirekiAddUrl: String
        )

        data class ContentParamsGson(
            @p8.b_2("ninshouKeyUpdUrl")
            val ninshouKeyUpdUrl: String,
            @p8.b_2("playlist")
            val playlist: List<MediaGson>
        )
    }

    private fun convertMediaGsonListToMediaItems(mediaGsonList: List<MediaGson>): List<k0_2> {
        return mediaGsonList.map { convertMediaGsonToMediaItem(it) }
    }

    private fun convertMediaGsonToMediaItem(mediaGson: MediaGson): k0_2 {
        val uri = Uri.parse(mediaGson.url)
        val configBuilder = u_2(8, 0)
        configBuilder.z = uri
        val config = h0_2(configBuilder)

        val extras = Bundle()
        extras.putString("contentKakuninRirekiAddUrl", mediaGson.contentKakuninRirekiAddUrl)

        // c: album title, a: title, G: extras
        val metadataBuilder = m0_2()
        metadataBuilder.c = mediaGson.album
        metadataBuilder.a = mediaGson.title
        metadataBuilder.G = extras
        val metadata = n0_2(metadataBuilder)

        val itemBuilder = x_2()
        itemBuilder.l = config
        itemBuilder.j = metadata
        return itemBuilder.a()
    }

    private fun setMediaItems(mediaGsonList: List<MediaGson>) {
        val mediaItems = mediaGsonList.map { mediaGson -> convertMediaGsonToMediaItem(mediaGson) }
        handler.post {
            manager.setMediaItems(mediaItems)
        }
    }

    @JavascriptInterface
    fun init(json: String) {
        val type = object : TypeToken<ContentParamsGson>() {}.type
        val mediaItemsGsonObj = m_2().b(json, type) as ContentParamsGson
        val mediaItems = convertMediaGsonListToMediaItems(mediaItemsGsonObj.playlist)
        handler.post {
            manager.initializeController(mediaItems)
            manager.sendPeriodicWorkRequest(mediaItemsGsonObj.ninshouKeyUpdUrl)
        }
    }

    @JavascriptInterface
    fun mute() {
        handler.post {
            manager.controller?.p(true)
        }
    }

    @JavascriptInterface
    fun pause() {
        handler.post {
            manager.controller?.u()
        }
    }

    @JavascriptInterface
    fun play() {
        handler.post {
            manager.controller?.let {
                // 4: playback has ended, so restart before playing
                if (it.b() == 4) {
                    it.r0()
                }
                it.k(true)
                it.p0()
            }
        }
    }

    @JavascriptInterface
    fun removeMedia(position: Int) {
        handler.post {
            manager.removeMedia(position)
        }
    }

    @JavascriptInterface
    fun repeatAll() {
        handler.post {
            // 2: repeat all
            manager.controller?.c(2)
        }
    }

    @JavascriptInterface
    fun repeatOff() {
        handler.post {
            // 0: repeat off
            manager.controller?.c(0)
        }
    }

    @JavascriptInterface
    fun repeatOne() {
        handler.post {
            // 1: repeat one
            manager.controller?.c(1)
        }
    }

    @JavascriptInterface
    fun seekTo(positionMs: Long) {
        handler.post {
            manager.controller?.V(positionMs)
        }
    }

    @JavascriptInterface
    fun setAutoplay(autoplay: Boolean) {
        handler.post {
            manager.controller?.k(autoplay)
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
            manager.controller?.w0(speed)
        }
    }

    @JavascriptInterface
    fun unmute() {
        handler.post {
            manager.controller?.p(false)
        }
    }

}
