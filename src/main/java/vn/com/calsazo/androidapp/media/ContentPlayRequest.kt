/*
 * Sends a fire-and-forget GET request that carries the WebView's cookies for the target URL.
 * getCookies turns the WebView cookie header into HttpCookie objects. getWithCookie, on a
 * background coroutine, loads them into a new java.net.CookieManager and installs it as the
 * default handler. It then opens the connection, so HttpURLConnection attaches them.
 */
package vn.com.calsazo.androidapp.media

import android.webkit.CookieManager
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.CookieHandler
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ContentPlayRequest {
    companion object {
        internal fun getCookies(url: String?): List<HttpCookie>? {
            val cookieHeader = CookieManager.getInstance().getCookie(url) ?: return null
            val cookies: MutableList<HttpCookie> = ArrayList()
            // A header such as "sid=abc; lang=vi" splits on "; " into "sid=abc" and "lang=vi",
            // each parsed into one cookie.
            for (keyValue in cookieHeader.split("; ").toTypedArray()) {
                cookies.addAll(HttpCookie.parse(keyValue))
            }
            return cookies
        }

        // Sends a GET request carrying the WebView's cookies on a background coroutine
        fun getWithCookie(urlString: String) {
            GlobalScope.launch {
                val url = URL(urlString)
                val cookies = getCookies(urlString)
                // A fresh manager on each call holds only this URL's cookies; setDefault then
                // replaces any handler installed earlier for every connection in the process.
                val cookieManager = java.net.CookieManager()
                if (cookies != null) {
                    for (cookie in cookies) {
                        // The WebView names only name=value; its cookies for this URL apply to all of its paths.
                        cookie.path = cookie.path ?: "/"
                        // Each cookie is stored under the request's own URI, so the store returns
                        // it for this same URL.
                        cookieManager.cookieStore.add(URI(url.protocol, url.userInfo, url.host, url.port, url.path, url.query, url.ref), cookie)
                    }
                }
                CookieHandler.setDefault(cookieManager)
                val urlConnection = url.openConnection() as HttpURLConnection
                try {
                    // Opening the input stream sends the request; the body itself is never read.
                    val inputStream: InputStream = BufferedInputStream(urlConnection.inputStream)
                } catch (e: Exception) {
                    // The response is not needed; failures are ignored
                } finally {
                    urlConnection.disconnect()
                }
            }
        }
    }
}
