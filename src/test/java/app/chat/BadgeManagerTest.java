/*
 * Runs BadgeManager.attach against the StubServer after storing the seeded device token and the
 * first login the server lists. It then checks the MessageState events posted on the default
 * EventBus, the account's cleared unread flags, and that initialized clears after one second of
 * main-looper time. The test instance is the subscriber, so it registers in setUp and unregisters
 * before the server stops.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.account.AccountSession;
import app.api.ApiClient;
import app.config.HostConfig;
import app.settings.AppConstants;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import jp.ptsc.mypage.stub.StubServer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import vn.com.calsazo.androidapp.MyApplication;

/** A screen's resume attaches the badge manager: it reads both notice lists' unread state from the server. */
@RunWith(RobolectricTestRunner.class)
public class BadgeManagerTest {
    /**
     * Events are kept in posting order, which the index-based assertions rely on.
     */
    private final List<MessageState> states = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        HostConfig.INSTANCE.host = StubServer.baseUrl();
        AppConstants.useHost = true;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        StubServer.stop();
    }

    @Subscribe
    public void onState(MessageState state) {
        states.add(state);
    }

    @Test
    public void attachRefreshesTheUnreadFlagsAndCanRunAgainASecondLater() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AccountSession session = app.appComponent.userControllerProvider.get();
        session.preferenceStore.saveToken("access_token", "stub-device-token-1");
        session.saveAccount(ApiClient.create(session.getHostUrl(), session).getCurrentLoginInfo().blockingGet().getLogins().get(0));
        BadgeManager manager = new BadgeManager();

        manager.attach(app, session, null);
        // Polls at most 100 rounds until an event with a roomId arrives, each idling the main
        // looper 20 ms and sleeping 25 ms so background requests can finish; if none arrives, the
        // get calls below fail.
        for (int i = 0; i < 100 && states.stream().noneMatch(s -> s.roomId != null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Login 101 has an unread automatic notice and unread notices: both read flags become 0, jido first.
        assertEquals(Integer.valueOf(0), states.get(0).userId);
        assertEquals(Integer.valueOf(0), states.get(1).roomId);
        assertEquals(0, session.getAccount().getJido());
        assertEquals(0, session.getAccount().getOshirase());
        assertTrue(manager.initialized);
        // Advancing the main looper's clock by 1000 ms is expected to run the step that clears
        // initialized.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(manager.initialized);
    }
}
