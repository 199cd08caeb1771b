/*
 * Runs one action chosen by mode on target. Modes 0 to 6 call the matching static post method of
 * ContentPlayJavascriptInterface, and any other mode calls
 * ContentPlayManager.PlayerListener.notifyMediaItemTransition.
 */
package vn.com.calsazo.androidapp.media;

public final class JsActionRunnable implements Runnable {
    public final int mode;
    /**
     * run casts this to the type the mode needs: a ContentPlayJavascriptInterface for modes 0 to 6
     * and a ContentPlayManager otherwise, or the cast throws ClassCastException.
     */
    public final Object target;

    public JsActionRunnable(int n, Object object) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void run() {
        int n = this.mode;
        Object object = this.target;
        switch (n) {
            default: {
                ContentPlayManager.PlayerListener.notifyMediaItemTransition((ContentPlayManager) object);
                return;
            }
            case 6: {
                ContentPlayJavascriptInterface.postPlay((ContentPlayJavascriptInterface) object);
                return;
            }
            case 5: {
                ContentPlayJavascriptInterface.postRepeatOne((ContentPlayJavascriptInterface) object);
                return;
            }
            case 4: {
                ContentPlayJavascriptInterface.postPause((ContentPlayJavascriptInterface) object);
                return;
            }
            case 3: {
                ContentPlayJavascriptInterface.postUnmute((ContentPlayJavascriptInterface) object);
                return;
            }
            case 2: {
                ContentPlayJavascriptInterface.postMute((ContentPlayJavascriptInterface) object);
                return;
            }
            case 1: {
                ContentPlayJavascriptInterface.postRepeatAll((ContentPlayJavascriptInterface) object);
                return;
            }
            // Mode 0 has no body of its own and leaves the switch, reaching postRepeatOff below.
            case 0: 
        }
        ContentPlayJavascriptInterface.postRepeatOff((ContentPlayJavascriptInterface) object);
    }
}
