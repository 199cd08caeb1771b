/*
 * Hides the chat fragment's keyboard on every touch and returns false, so the touched view still
 * receives and handles the event as usual.
 */
package app.notice3;

import android.view.MotionEvent;
import android.view.View;

import app.common.ErrorReporter;

public final class ReturnOnTouchListener implements View.OnTouchListener {
    public final ChatFragment fragment;

    public ReturnOnTouchListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = ChatFragment.DEFAULT_FLAG;
        ChatFragment chatFragment = this.fragment;
        ErrorReporter.checkParameter(chatFragment, "this$0");
        chatFragment.hideKeyboard();
        return false;
    }
}
