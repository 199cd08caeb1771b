/*
 * Lets a WebView in MyPageFragment show full-screen custom views and file choosers.
 * onShowCustomView stores the view in the fragment's rootView, adds it to the activity window and
 * changes the requested orientation. onHideCustomView undoes those steps using the same rootView,
 * so a show must come before its hide. The file chooser keeps its pending callback in the
 * fragment's filePathCallback field.
 */
package app.notice3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

public final class FullscreenWebChromeClient extends WebChromeClient {
    public final MyPageFragment webFragment;

    public FullscreenWebChromeClient(MyPageFragment webFragment) {
        super();
        this.webFragment = webFragment;
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();
        MyPageFragment myPageFragment = this.webFragment;
        Activity activity = myPageFragment.getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(1);
        }
        Activity windowActivity = myPageFragment.getActivity();
        if (windowActivity != null) {
            WindowManager windowManager = windowActivity.getWindowManager();
            if (windowManager != null) {
                // rootView is removed from the window before it is cleared below; clearing it
                // first would leave nothing to pass to removeView.
                windowManager.removeView(myPageFragment.rootView);
            }
        }
        myPageFragment.rootView = null;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        MyPageFragment myPageFragment = this.webFragment;
        // The view is stored before it is added, so onHideCustomView can find it later.
        myPageFragment.rootView = view;
        if (view != null) {
            view.setSystemUiVisibility(5894);
        }
        Activity windowActivity = myPageFragment.getActivity();
        if (windowActivity != null) {
            WindowManager windowManager = windowActivity.getWindowManager();
            if (windowManager != null) {
                windowManager.addView(view, new WindowManager.LayoutParams(2));
            }
        }
        Activity activity = myPageFragment.getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(0);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback callback, FileChooserParams fileChooserParams) {
        MyPageFragment myPageFragment = this.webFragment;
        ValueCallback valueCallback = myPageFragment.filePathCallback;
        if (valueCallback != null && valueCallback != null) {
            // An earlier callback that is still pending is answered with null first, which ends
            // that request before the new callback replaces it.
            valueCallback.onReceiveValue(null);
        }
        myPageFragment.filePathCallback = callback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        ComponentActivity activity = myPageFragment.getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, 801);
        }
        // Returning true tells the WebView that the app handles the chooser and will call the
        // stored callback; the activity result comes back under request code 801.
        return true;
    }
}
