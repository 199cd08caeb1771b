/*
 * Runnable that posts its MessageState to the default EventBus when run. Both modes post the same
 * event and differ only in which tab-host activity's static field they read first. Each mode
 * throws if the event is null. SplashFragment.onMessageEvent is one subscriber and receives the
 * event on the main thread.
 */
package app.notice3;

import kotlin.jvm.internal.Intrinsics;

import app.chat.MessageState;

import org.greenrobot.eventbus.EventBus;

import vn.com.calsazo.androidapp.ui.MainTabHostHasMessageActivity;
import vn.com.calsazo.androidapp.ui.MainTabHostNoMessageActivity;

public final class EventPostTask implements Runnable {

    public final int mode;
    public final MessageState event;

    public EventPostTask(MessageState messageState, int i) {
        this.mode = i;
        this.event = messageState;
    }

    @Override
    public void run() {
        int i = this.mode;
        MessageState messageState = this.event;
        switch (i) {
            case 0:
                int i2 = MainTabHostHasMessageActivity.initialTab;
                Intrinsics.checkNotNullParameter(messageState, "$event");
                EventBus.getDefault().post(messageState);
                return;
            default:
                int i3 = MainTabHostNoMessageActivity.defaultTab;
                Intrinsics.checkNotNullParameter(messageState, "$event");
                EventBus.getDefault().post(messageState);
                return;
        }
    }
}
