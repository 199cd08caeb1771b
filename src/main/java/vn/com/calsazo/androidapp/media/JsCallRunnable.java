/*
 * Runs a ContentPlayJavascriptInterface call with an int value: mode 0 sets the media index, and
 * any other mode removes the media at that value.
 */
package vn.com.calsazo.androidapp.media;

public final class JsCallRunnable implements Runnable {
    public final int mode;
    public final ContentPlayJavascriptInterface target;
    public final int value;

    /**
     * The argument order differs from the field order: the second argument is the value and the
     * third is the mode.
     */
    public JsCallRunnable(ContentPlayJavascriptInterface contentPlayJavascriptInterface, int n2, int n) {
        this.mode = n;
        this.target = contentPlayJavascriptInterface;
        this.value = n2;
    }

    @Override
    public final void run() {
        int n = this.mode;
        int n2 = this.value;
        ContentPlayJavascriptInterface contentPlayJavascriptInterface = this.target;
        switch (n) {
            default: {
                ContentPlayJavascriptInterface.postRemoveMedia(contentPlayJavascriptInterface, n2);
                return;
            }
            case 0:
        }
        ContentPlayJavascriptInterface.postSetMediaIndex(contentPlayJavascriptInterface, n2);
    }
}
