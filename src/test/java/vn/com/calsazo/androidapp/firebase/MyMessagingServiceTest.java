/*
 * Drives MyMessagingService against a stub server by calling its Firebase callbacks directly. One
 * test hands it a new token and polls until the token is stored, with the server moving the
 * install's MyPage id to it. The other delivers a data message and checks three things: the posted
 * notification, the intent it opens, and the MessageState events the service posts on the default
 * EventBus. setUp must point HostConfig at the stub before the service is created, and tearDown
 * must unregister this instance and stop the server.
 */
package vn.com.calsazo.androidapp.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import app.chat.MessageState;
import app.config.HostConfig;
import app.settings.AppConstants;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import jp.ptsc.mypage.R;
import jp.ptsc.mypage.stub.StubServer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import vn.com.calsazo.androidapp.InitActivity;

/** The host hands the service a new token or a message, as Firebase would (a direct call of the callback). */
@RunWith(RobolectricTestRunner.class)
public class MyMessagingServiceTest {
    /**
     * Collects every MessageState the service posts on the default EventBus during one test.
     */
    private final List<MessageState> states = new ArrayList<>();
    private MyMessagingService service;

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // This is set before setupService, so the service is created with the stub host already in
        // place.
        HostConfig.INSTANCE.host = StubServer.baseUrl();
        AppConstants.useHost = true;
        service = Robolectric.setupService(MyMessagingService.class);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is a process-wide singleton, so this instance must be unregistered
        // or it would keep receiving events in later tests.
        EventBus.getDefault().unregister(this);
        StubServer.stop();
    }

    @Subscribe
    public void onState(MessageState state) {
        states.add(state);
    }

    @Test
    public void newTokenIsRegisteredWithTheServerAndStored() {
        // An existing token is saved first, so onNewToken has a previous value to replace.
        service.userCtrl.preferenceStore.saveToken("access_token", "stub-device-token-1");
        service.onNewToken("tok-new");
        // Polls at most 100 times. Each round advances the main looper by 50 ms of virtual time
        // and then sleeps 25 ms of real time so background work can finish. If the token never
        // arrives, the assertion below fails.
        for (int i = 0; i < 100 && !"tok-new".equals(service.userCtrl.getAccessToken()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        assertEquals("tok-new", service.userCtrl.getAccessToken());
        // The server kept this install's MyPage id: it moved the device from the old token to the new one.
        assertEquals("MP000001", service.userCtrl.preferenceStore.getString("mypage_app_id", ""));
    }

    @Test
    public void messageShowsANotificationThatOpensInitActivityWithItsData() {
        // The bundle has the key layout that RemoteMessage reads. The title and body go in gcm.n.*
        // keys, and the remaining keys are the message data.
        Bundle bundle = new Bundle();
        bundle.putString("tsuch_sk_id", "101");
        bundle.putString("tsuch_kbn", "2");
        bundle.putString("tsuch_id", "5031");
        bundle.putString("psnew_tsuch_kbn", "1");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "給食だより");
        bundle.putString("gcm.n.body", "<b>12月</b>の献立です");
        bundle.putString("gcm.n.notification_count", "3");
        service.onMessageReceived(new RemoteMessage(bundle));

        // Robolectric's shadow NotificationManager records each posted notification, so the test
        // can count them and inspect them.
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(service.getString(R.string.notification_channel_id), notification.getChannelId());
        assertEquals("給食だより", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_notifications_white_24dp, notification.getSmallIcon().getResId());
        // The content PendingIntent's saved Intent shows the screen a tap would open and the
        // extras it would carry.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(InitActivity.class.getName(), tap.getComponent().getClassName());
        String data = tap.getStringExtra("bundle_message_data");
        // In the JSON, tsuch_sk_id and tsuch_id appear as numbers, while tsuch_kbn and
        // psnew_tsuch_kbn stay quoted strings. The data string is also the failure message.
        assertTrue(data, data.contains("\"tsuch_sk_id\":101") && data.contains("\"tsuch_id\":5031")
                && data.contains("\"tsuch_kbn\":\"2\"") && data.contains("\"psnew_tsuch_kbn\":\"1\""));
        // Exactly one event is expected, and it must be marked deleted.
        assertEquals(1, states.size());
        assertTrue(states.get(0).deleted);
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // An interrupt is rethrown as an AssertionError, so the test fails instead of silently
            // losing the interruption.
            throw new AssertionError(e);
        }
    }
}
