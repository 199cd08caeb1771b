/*
 * Hides the loading indicator of a WebViewFragment when a page finishes or fails, and after each
 * finished page runs a script that measures the page height and hands the result to a
 * HeightCallback. Navigation requests are passed to the system as VIEW intents, and
 * shouldOverrideUrlLoading returns true in every case, so the web view does not follow them
 * itself.
 */
package app.notice3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.AppLogger;
import app.common.ErrorReporter;

public final class PageLoadWebViewClient extends WebViewClient {
    /**
     * Web view the height script runs on; it can be null, and then only the indicator is hidden.
     */
    public final WebView webView;
    public static final int COMPANION;
    public final WebViewFragment fragment;

    static {
        COMPANION = 0;
    }

    public PageLoadWebViewClient(WebViewFragment webViewFragment, WebView webView) {
        this.fragment = webViewFragment;
        this.webView = webView;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The indicator is hidden before the script runs, so it goes away even when webView is
        // null.
        this.fragment.hideLoading();
        WebView webView2 = this.webView;
        if (webView2 != null) {
            // The script walks every node under the document element, last child first, takes the
            // larger of scrollHeight and clientHeight for each node where both are non-zero, and
            // returns the largest seen; for example, nodes at 800/600 and 1200/1200 give 1200. The
            // value arrives asynchronously, as a JSON string, in the callback.
            webView2.evaluateJavascript("(function() {var pageHeight = 0;function findHighestNode(nodesList) { for (var i = nodesList.length - 1; i >= 0; i--) {if (nodesList[i].scrollHeight && nodesList[i].clientHeight) {var elHeight = Math.max(nodesList[i].scrollHeight, nodesList[i].clientHeight);pageHeight = Math.max(elHeight, pageHeight);}if (nodesList[i].childNodes.length) findHighestNode(nodesList[i].childNodes);}}findHighestNode(document.documentElement.childNodes); return pageHeight;})()", new HeightCallback(2));
        }
    }

    // Every link is handed to an external viewer instead of loading in place
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url;
        // A null request or URL skips the intent but still reaches return true, so the navigation
        // is simply dropped.
        if (!(webResourceRequest == null || (url = webResourceRequest.getUrl()) == null)) {
            AppLogger.log("Loading " + url);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(url);
            // getActivity is null when the fragment is detached, and the link is then not opened.
            Context context = this.fragment.getActivity();
            if (context != null) {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app opens the link: it is ignored.
                }
            }
        }
        return true;
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        // Both onReceivedError overloads only check their arguments and hide the indicator.
        ErrorReporter.checkParameter(webView, "view");
        ErrorReporter.checkParameter(str, "description");
        ErrorReporter.checkParameter(str2, "failingUrl");
        this.fragment.hideLoading();
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        ErrorReporter.checkParameter(webView, "view");
        ErrorReporter.checkParameter(webResourceRequest, "req");
        ErrorReporter.checkParameter(webResourceError, "rerr");
        this.fragment.hideLoading();
    }
}
