/*
 * Forwards player events to the page in a WebView by evaluating calls on the script object
 * mypageApp.content; for example, onTimeUpdate(1500) runs
 * "javascript:mypageApp.content.timeUpdate(1500)". Each method concatenates its arguments using
 * Java string conversion and sends the script with evaluateJavascript, ignoring any result. A null
 * webView makes every call do nothing. ContentPlayManager creates the instance and calls it from
 * its player listener and main-looper handler.
 */
package vn.com.calsazo.androidapp.media;

import android.webkit.WebView;

public final class ContentPlayJavascriptNotification {
    /**
     * Object every script targets; the page must define it, or each call fails inside the page.
     */
    private final String packageName = "mypageApp.content";
    private final WebView webView;


    public ContentPlayJavascriptNotification(WebView webView) {
        this.webView = webView;
    }


    /**
     * Booleans appear as literal true or false in the script.
     */
    public final void muted(boolean z) {
        WebView webView = this.webView;
        if (webView != null) {
            // evaluateJavascript must be called on the WebView's thread.
            webView.evaluateJavascript("javascript:" + this.packageName + ".muted(" + z + ")", null);
        }
    }


    public final void onCanPlay() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:" + this.packageName + ".canPlay()", null);
        }
    }


    public final void onDurationChange(long j) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:" + this.packageName + ".durationChange(" + j + ")", null);
        }
    }


    public final void onEnded() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:" + this.packageName + ".ended()", null);
        }
    }


    /**
     * Arguments are position, duration, item index and play-when-ready, in that order; sync uses
     * the same shape.
     */
    public final void onMediaItemTransition(long j, long j2, int i, boolean z) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:" + this.packageName + ".mediaItemTransition(" + j + ", " + j2 + ", " + i + ", " + z + ")", null);
        }
    }


    public final void onPause() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:" + this.packageName + ".pause()", null);
        }
    }


    public final void onPlay() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:" + this.packageName + ".play()", null);
        }
    }


    /**
     * The float renders through Float.toString, e.g. 1.5f gives rateChange(1.5).
     */
    public final void onRateChange(float f) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:" + this.packageName + ".rateChange(" + f + ")", null);
        }
    }


    public final void onTimeUpdate(long j) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:" + this.packageName + ".timeUpdate(" + j + ")", null);
        }
    }


    public final void setLoop(boolean z) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:" + this.packageName + ".setLoop(" + z + ")", null);
        }
    }


    public final void sync(long j, long j2, int i, boolean z) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:" + this.packageName + ".sync(" + j + ", " + j2 + ", " + i + ", " + z + ")", null);
        }
    }
}
