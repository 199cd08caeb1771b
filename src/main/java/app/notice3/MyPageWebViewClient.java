/*
 * Drives the WebViews of two screens from one class: mode 0 serves MyPageFragment, every other
 * mode a WebChatFragment. Each callback casts the held fragment by mode, so the mode must match
 * the fragment passed in. Both screens hide their loading indicator on page finish and on errors,
 * and hand links to other apps. In mode 0 a finished page may also schedule a delayed refresh when
 * the user controller still holds a cachedCode, which it then clears.
 */
package app.notice3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.ptsc.mypage.R;

import db.BaseFragment2;
import app.common.AppLogger;
import vn.com.calsazo.androidapp.media.ContentPlayManager;

public final class MyPageWebViewClient extends WebViewClient {
    /**
     * Chooses the branch in every callback; 0 pairs with MyPageFragment, other values with
     * WebChatFragment.
     */
    public final int mode;
    /**
     * Cast to MyPageFragment or WebChatFragment in each callback according to mode.
     */
    public final BaseFragment2 fragment;

    /**
     * This older error callback hides the indicator only in mode 1; all other modes keep the
     * default handling.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 1:
                ((WebChatFragment) this.fragment).hideLoading();
                break;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                break;
        }
    }

    /** The mode of the My page screen's client. */
    public static final int DEFAULT_MODE = 0;

    public MyPageWebViewClient(BaseFragment2 baseFragment2, int mode) {
        this.mode = mode;
        this.fragment = baseFragment2;
    }

    /**
     * Mode 0 hands every navigation with a URL, redirects included, to an ACTION_VIEW intent and
     * always returns true, so the WebView never follows links itself. Other modes let null
     * requests and redirects load in place (false) and send the rest out (true).
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
        boolean z = true;
        switch (this.mode) {
            case 0:
                if (req != null) {
                    Uri url = req.getUrl();
                    if (url != null) {
                        androidx.fragment.app.Fragment baseFragment = (MyPageFragment) this.fragment;
                        AppLogger.log("Loading " + url);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(url);
                        // Without an attached activity the link is dropped, yet true is still
                        // returned.
                        Context context = baseFragment.getActivity();
                        if (context != null) {
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // No installed app opens the link: it is ignored.
                            }
                        }
                    }
                }
                return true;
            default:
                if (req == null || req.isRedirect() == true) {
                    z = false;
                }
                if (z) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(req.getUrl());
                    BaseFragment2 baseFragment2 = (WebChatFragment) this.fragment;
                    Context context2 = baseFragment2.getActivity();
                    if (context2 != null) {
                        try {
                            context2.startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            // No installed app opens the link: it is ignored.
                        }
                    }
                }
                return z;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (this.mode) {
            case 0:
                super.onPageFinished(view, url);
                MyPageFragment myPageFragment = (MyPageFragment) this.fragment;
                myPageFragment.hideLoading();
                WebView webView = (WebView) myPageFragment.findCachedView(R.id.webView);
                if (webView != null) {
                    // The script walks every node under the document element and returns the
                    // largest scrollHeight or clientHeight, which HeightCallback mode 0 logs.
                    webView.evaluateJavascript("(function() {var pageHeight = 0;function findHighestNode(nodesList) { for (var i = nodesList.length - 1; i >= 0; i--) {if (nodesList[i].scrollHeight && nodesList[i].clientHeight) {var elHeight = Math.max(nodesList[i].scrollHeight, nodesList[i].clientHeight);pageHeight = Math.max(elHeight, pageHeight);}if (nodesList[i].childNodes.length) findHighestNode(nodesList[i].childNodes);}}findHighestNode(document.documentElement.childNodes); return pageHeight;})()", new HeightCallback(0));
                }
                // The follow-up runs two seconds later on this thread's Handler; clearing
                // cachedCode right away makes the next loadMyPage fall back to pendingUrl or the
                // root URL.
                if (myPageFragment.getUserCtrl().cachedCode != null) {
                    new Handler().postDelayed(new ChatRefreshRunnable(myPageFragment, 2), 2000);
                    myPageFragment.getUserCtrl().cachedCode = null;
                    return;
                }
                return;
            default:
                super.onPageFinished(view, url);
                WebChatFragment webPageFragment = (WebChatFragment) this.fragment;
                webPageFragment.hideLoading();
                WebView webView2 = (WebView) webPageFragment.findCachedViewById(R.id.webView);
                if (webView2 != null) {
                    // Mode 1 of HeightCallback discards the measured height.
                    webView2.evaluateJavascript("(function() {var pageHeight = 0;function findHighestNode(nodesList) { for (var i = nodesList.length - 1; i >= 0; i--) {if (nodesList[i].scrollHeight && nodesList[i].clientHeight) {var elHeight = Math.max(nodesList[i].scrollHeight, nodesList[i].clientHeight);pageHeight = Math.max(elHeight, pageHeight);}if (nodesList[i].childNodes.length) findHighestNode(nodesList[i].childNodes);}}findHighestNode(document.documentElement.childNodes); return pageHeight;})()", new HeightCallback(1));
                    return;
                }
                return;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                super.onPageStarted(view, url, bitmap);
                MyPageFragment myPageFragment = (MyPageFragment) this.fragment;
                // The indicator is shown only while the fragment is resumed; onStop clears the flag
                // after hiding it.
                if (myPageFragment.resumed) {
                    myPageFragment.showLoading();
                }
                // Any playback is stopped at each page start, so audio or video does not outlive
                // the page that began it.
                ContentPlayManager contentPlayManager = myPageFragment.contentPlayManager;
                if (contentPlayManager != null) {
                    contentPlayManager.stop();
                }
                AppLogger.log("Start loading " + url);
                return;
            default:
                super.onPageStarted(view, url, bitmap);
                return;
        }
    }

    /**
     * Android calls this for failed subresources too, not only the main page, so any failed
     * request hides the indicator of whichever screen owns the client.
     */
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        int mode = this.mode;
        BaseFragment2 baseFragment2 = this.fragment;
        switch (mode) {
            case 0:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                ((MyPageFragment) baseFragment2).hideLoading();
                break;
            default:
                ((WebChatFragment) baseFragment2).hideLoading();
                break;
        }
    }
}
