package app.notice3;

import android.webkit.ValueCallback;

import app.common.AppLogger;

// Receives the page height measured by the injected script; only mode 0 logs it.
public final class HeightCallback implements ValueCallback {
    public final int mode;

    public HeightCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.mode) {
            case 0:
                // The value arrives as the script's JSON result text, so the number is logged as a
                // string.
                AppLogger.log("Height script: " + ((String) value));
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
