package k7;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import android.webkit.WebView;
import android.widget.ImageView;

import app.notice3.NoticeFragment;
import app.notice3.QrCodeFragment;
import app.notice3.WebViewFragment;

import imaging.ImageLoader;

import jp.ptsc.mypage.R;

import vn.com.calsazo.androidapp.MainActivity;
import vn.com.calsazo.androidapp.model.NoticeResponse;
import vn.com.calsazo.androidapp.model.PolicyResponse;

/**
 * Small callbacks of the screens, by kind. 3: the answer to MainActivity's notification
 * permission request; the splash follows whatever the user chose (notifications are optional).
 * 7: a notice's detail for NoticeFragment; 8: the QR code image URL for QrCodeFragment;
 * 9: the privacy policy for WebViewFragment, whose page is then loaded.
 */
public final class ObserverCallback implements ActivityResultCallback<Boolean>, Observer<Object> {
    public final int kind;
    public final Object target;

    public ObserverCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean result) {
        onChanged(result);
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 3:
                ((MainActivity) target).showMessageFragment();
                return;
            case 7:
                ((NoticeFragment) target).showDetail((NoticeResponse) value);
                return;
            case 8: {
                QrCodeFragment fragment = (QrCodeFragment) target;
                fragment.hideLoading();
                ImageLoader.loadImage((ImageView) fragment.findCachedView(R.id.imgQrCode), (String) value);
                return;
            }
            case 9: {
                WebViewFragment fragment = (WebViewFragment) target;
                fragment.hideLoading();
                WebView webView = (WebView) fragment.getCachedView(R.id.webViewPrivacy);
                if (webView != null) {
                    webView.loadUrl(((PolicyResponse) value).getPrivacy().getPrivacy());
                }
                return;
            }
            default:
                throw new IllegalStateException("no callback of kind " + kind);
        }
    }
}
