/*
 * Exercises the tab hosts and the notice screens through the app's own activities and fragments.
 * open signs a login in by saving the device token and an account fetched over HTTP from
 * StubServer, then launches a tab host. The tests reach fragments through the tab host and through
 * the notice list's child pages. get queries the same server directly, so a test can both prime
 * the app and check what the server recorded after a tap. The app guards taps with a static
 * wall-clock timestamp, so it is reset before each test, and tap sleeps past it before clicking.
 */
package app.notice3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountSession;
import app.chat.MessageState;
import app.config.HostConfig;
import app.json.JsonParser;
import app.settings.AppConstants;
import db.BaseFragment;
import jp.ptsc.mypage.R;
import jp.ptsc.mypage.stub.AppHost;
import jp.ptsc.mypage.stub.StubServer;
import vn.com.calsazo.androidapp.MyApplication;
import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.NoticeDTO;
import vn.com.calsazo.androidapp.ui.MainTabHostHasMessageActivity;
import vn.com.calsazo.androidapp.ui.MainTabHostNoMessageActivity;

/** The tab hosts and the notices, driven through the app's own classes against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /**
     * The device token that open saves and that get sends as a request header, so the app and the
     * direct queries see the same logins.
     */
    static final String TOKEN = "stub-device-token-1";
    /**
     * JUnit makes a new instance for each test, so each test gets its own AppHost and its own
     * launched activities.
     */
    final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        StubServer.start(0);
        HostConfig.INSTANCE.host = StubServer.baseUrl();
        AppConstants.useHost = true;
        // BaseFragment.lastActionTime is static and keeps its value across tests in one run;
        // clearing it keeps an earlier test's last tap from blocking this test's first one.
        BaseFragment.lastActionTime = 0;
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Signs this device's login in (as the splash does: token + saved account) and opens a tab host. */
    <T extends Activity> T open(Class<T> type, int login) throws Exception {
        // The login's data is read from the server first, so the saved account is exactly what the
        // server returns for that login number; the first entry of its logins array is used.
        JsonObject logins = JsonParser.fromJson(JsonObject.class, get("apiv1/logins/" + login));
        AccountSession session = ((MyApplication) RuntimeEnvironment.getApplication()).appComponent.userControllerProvider.get();
        // Token and account are both stored before the activity is launched, so it starts already
        // signed in.
        session.preferenceStore.saveToken("access_token", TOKEN);
        session.saveAccount(JsonParser.fromJson(AccountDTO.class, logins.getAsJsonArray("logins").get(0).toString()));
        // A bare Intent is enough, because the activity class is passed to AppHost separately.
        T activity = host.launch(type, new Intent());
        host.settle(3000);
        return activity;
    }

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl().replaceFirst("(https?://[^/]+/).*", "$1") + path).openConnection();
        c.setRequestProperty("X-PtSchool-API-Device-Token", TOKEN);
        // getInputStream throws for an HTTP error status, so a failed request fails the test; the
        // body is decoded as UTF-8.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static FragmentTabHost tabs(Activity a) {
        return a.findViewById(R.id.fragment_tab_host);
    }

    static NoticeListFragment page(FragmentActivity a, int index) {
        // The notice pages are child fragments of the NoticeListFragment2 found by its class's
        // simple name as tag.
        Fragment list = a.getSupportFragmentManager().findFragmentByTag(NoticeListFragment2.class.getSimpleName());
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            // Every child is cast to NoticeListFragment, so a child of another type would throw
            // ClassCastException.
            NoticeListFragment p = (NoticeListFragment) f;
            // Index 0 picks the page whose listType is 2, and any other index the page whose
            // listType is 1; page(a, 1) therefore returns the listType 1 page.
            if (p.listType == (index == 0 ? 2 : 1)) return p;
        }
        throw new AssertionError("no page " + index);
    }

    void tap(View v) throws InterruptedException {
        Thread.sleep(1100); // the app's shared guard (BaseFragment.lastActionTime) is wall-clock time
        v.performClick();
        // Settling after the click lets the screen change it causes finish before the caller
        // asserts.
        host.settle(2000);
    }

    @Test
    public void tabHostsFollowTheAccount() throws Exception {
        MainTabHostHasMessageActivity has = open(MainTabHostHasMessageActivity.class, 101);
        // In this five-tab host the notice list starts selected at index 2, and index 0 is My
        // page, checked after the tap below.
        assertEquals(5, tabs(has).getTabWidget().getChildCount());
        assertEquals(2, tabs(has).getCurrentTab()); // the notice list starts selected
        assertEquals(View.VISIBLE, tabs(has).getTabWidget().getChildAt(3).getVisibility()); // QR flag 1
        tap(tabs(has).getTabWidget().getChildAt(0));
        // tap clicks the tab widget itself, so the switch goes through the app's click handling
        // and tap guard rather than setCurrentTab.
        assertEquals(MyPageFragment.class.getSimpleName(), tabs(has).getCurrentTabTag());

        // A second tab host is opened for account 102 in the same test; in its four-tab layout the
        // notice list is at index 1 and the QR tab at index 2.
        MainTabHostNoMessageActivity no = open(MainTabHostNoMessageActivity.class, 102);
        assertEquals(4, tabs(no).getTabWidget().getChildCount());
        assertEquals(1, tabs(no).getCurrentTab());
        assertEquals(View.GONE, tabs(no).getTabWidget().getChildAt(2).getVisibility()); // QR flag 0
    }

    @Test
    public void noticePagesLoadThirtyThenTheRest() throws Exception {
        MainTabHostHasMessageActivity a = open(MainTabHostHasMessageActivity.class, 101);
        NoticeListFragment notices = page(a, 0);
        RecyclerView list = notices.getView().findViewById(R.id.recycle);
        // The first request fills the notices page with 30 rows and the other page with 6.
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) page(a, 1).getView().findViewById(R.id.recycle)).getAdapter().getItemCount());
        // Waits as tap does, past the app's wall-clock guard, before each scroll.
        Thread.sleep(1100);
        list.scrollBy(0, 100000); // past the bottom: the next page (the server has 6 more)
        host.settle(2000);
        // 30 + 6 = 36 rows after the second page; the fragment's own list is checked here, and the
        // adapter after the next scroll.
        assertEquals(36, notices.notices.size());
        Thread.sleep(1100);
        list.scrollBy(0, 100000); // 36 is no multiple of 30: the end, nothing more is asked
        host.settle(2000);
        assertEquals(36, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingANoticeShowsItAndMarksItRead() throws Exception {
        MainTabHostHasMessageActivity a = open(MainTabHostHasMessageActivity.class, 101);
        NoticeListFragment notices = page(a, 0);
        int pos = 0; // the newest unread plain notice (kind "3" rows open the chat tab instead)
        while (!((NoticeDTO) notices.notices.get(pos)).getTsuchKbn().equals("2") || ((NoticeDTO) notices.notices.get(pos)).isRead() != 0) pos++;
        // The loop steps forward to the first row of kind "2" whose isRead() is 0; with no such
        // row it runs past the end of the list and throws.
        int id = ((NoticeDTO) notices.notices.get(pos)).getId();
        RecyclerView list = notices.getView().findViewById(R.id.recycle);
        // RecyclerView keeps view holders only for laid-out rows, so the row is scrolled into view
        // and laid out before findViewHolderForAdapterPosition can return it.
        list.scrollToPosition(pos);
        host.settle(500);
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        // The row's title is kept so it can be compared with the detail screen after the tap.
        String title = ((TextView) row.findViewById(R.id.tvTitleNotice)).getText().toString();
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgBadge).getVisibility()); // unread
        tap(row.findViewById(R.id.layoutItem));
        // The detail is a NoticeFragment in the activity's fragment manager, tagged with its
        // class's simple name.
        NoticeFragment detail = (NoticeFragment) a.getSupportFragmentManager().findFragmentByTag(NoticeFragment.class.getSimpleName());
        assertEquals(title, ((TextView) detail.getView().findViewById(R.id.tvTitleDetail)).getText().toString());
        // The server is asked afresh for account 101's list_type 2 notices, so the read flag
        // checked below is the server's record, not the app's copy.
        JsonArray after = JsonParser.fromJson(JsonObject.class, get("app/school1/apiv1/notifications/101?list_type=2")).getAsJsonArray("notifications");
        for (int i = 0; i < after.size(); i++) {
            JsonObject n = after.get(i).getAsJsonObject();
            if (n.get("tsuch_id").getAsInt() == id) assertEquals(1, n.get("tsuch_kidoku_flg").getAsInt()); // the server marked it read
        }
    }

    @Test
    public void anAttachmentIsDownloadedAndOpened() throws Exception {
        MainTabHostHasMessageActivity a = open(MainTabHostHasMessageActivity.class, 101);
        // Storage permissions are granted before the download starts, since Robolectric reports
        // permissions as denied until they are granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Notice 5035 is opened through the notices page's fragment aggregator rather than by
        // tapping a row, so it does not need to be on screen.
        page(a, 0).getFragmentAggregator().openNotice(5035, 0, page(a, 0));
        host.settle(2000);
        NoticeFragment detail = (NoticeFragment) a.getSupportFragmentManager().findFragmentByTag(NoticeFragment.class.getSimpleName());
        LinearLayout files = detail.getView().findViewById(R.id.layoutFiles);
        // Notice 5035 has two attachment rows; the first is clicked after the tap guard's wait.
        assertEquals(2, files.getChildCount());
        Thread.sleep(1100);
        files.getChildAt(0).performClick();
        // Polls up to 30 rounds, each running 100 ms of main-looper time and then sleeping 50 ms
        // of real time, until an activity start is recorded; peek leaves it queued for
        // getNextStartedActivity below.
        for (int i = 0; i < 30 && shadowOf(a).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The file is saved under AppDownloads in the app's external files directory, with the
        // attachment's own name.
        File file = new File(a.getExternalFilesDir(null), "AppDownloads/12月行事予定.txt");
        assertTrue(file.exists());
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer intent carries a content: Uri for the downloaded file, not a file: path.
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void unreadDotsFollowTheServer() throws Exception {
        MainTabHostHasMessageActivity a = open(MainTabHostHasMessageActivity.class, 101);
        Fragment list = a.getSupportFragmentManager().findFragmentByTag(NoticeListFragment2.class.getSimpleName());
        com.google.android.material.tabs.TabLayout pages = list.getView().findViewById(R.id.tabLayout);
        // 101 has unread notices and unread automatic notices: both page dots show
        assertEquals(View.VISIBLE, pages.getTabAt(0).getCustomView().findViewById(R.id.imgBadgeTab).getVisibility());
        // Each page tab of the TabLayout has a custom view holding its unread dot, and account
        // 101's data has unread rows on both pages.
        assertEquals(View.VISIBLE, pages.getTabAt(1).getCustomView().findViewById(R.id.imgBadgeTab).getVisibility());
        MessageState read = new MessageState();
        read.roomId = 1; // the server's counts say the notices are read now
        // The MessageState goes out on EventBus's default bus; settle lets the resulting count
        // refresh finish before the check.
        EventBus.getDefault().post(read);
        host.settle(500);
        // Only page 0's dot is checked after the event; INVISIBLE keeps the dot's space in the
        // tab's layout.
        assertEquals(View.INVISIBLE, pages.getTabAt(0).getCustomView().findViewById(R.id.imgBadgeTab).getVisibility());
    }

    @Test
    public void aPushSelectsTheNoticeTabAndOpensTheNotice() throws Exception {
        MainTabHostHasMessageActivity a = open(MainTabHostHasMessageActivity.class, 101);
        // Moving to tab 0 first makes the later switch back to tab 2 observable.
        tap(tabs(a).getTabWidget().getChildAt(0));
        MessageState push = new MessageState();
        // The push payload is JSON in text: login number 101, kind "2" and notice 5035.
        push.text = "{\"data\":{\"tsuch_sk_id\":101,\"tsuch_kbn\":\"2\",\"tsuch_id\":5035}}";
        EventBus.getDefault().post(push);
        host.settle(3000);
        assertEquals(2, tabs(a).getCurrentTab());
        NoticeFragment detail = (NoticeFragment) a.getSupportFragmentManager().findFragmentByTag(NoticeFragment.class.getSimpleName());
        assertNotNull(detail);
        // The one push both selects the notice tab at index 2 and opens the detail for the notice
        // id in its payload.
        assertEquals(5035, detail.noticeId);
    }
}
