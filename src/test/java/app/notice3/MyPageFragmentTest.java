/*
 * Drives the My page tab of the message-capable tab host inside Robolectric, against StubServer. A
 * device token and an account fetched from the server are saved to the session, the network is
 * marked online, and the activity is launched with tab 0 selected before the fragment's WebView is
 * checked. The WebView's own clients are then called directly with hand-built requests, so link
 * handling, the file picker round trip and full screen video run without a real page. StubServer
 * is started before each test and stopped after it, and the static host setting is pointed at it
 * before any activity exists.
 */
package app.notice3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import androidx.fragment.app.FragmentTabHost;
import app.account.AccountSession;
import app.api.ApiClient;
import app.config.HostConfig;
import app.settings.AppConstants;
import java.util.Collections;
import java.util.Map;
import jp.ptsc.mypage.R;
import jp.ptsc.mypage.stub.AppHost;
import jp.ptsc.mypage.stub.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;
import vn.com.calsazo.androidapp.MyApplication;
import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.ui.MainTabHostHasMessageActivity;

/** The My page tab: the account's page (or one notice's), links outside, the file picker and full screen video. */
@RunWith(RobolectricTestRunner.class)
public class MyPageFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // HostConfig.INSTANCE.host is static and read from the running server's base URL, so it is
        // set after start and before the activity under test is launched.
        HostConfig.INSTANCE.host = StubServer.baseUrl();
        AppConstants.useHost = true;
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void myPageTabShowsTheAccountPage() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AccountSession session = app.appComponent.userControllerProvider.get();
        // The token goes into the session's preference store before the client below is built from
        // the same session, so the request runs with the token already saved.
        session.preferenceStore.saveToken("access_token", "stub-device-token-1");
        // blockingGet runs the login request on the test thread and waits for its result; the
        // first entry of the returned logins becomes the account whose My page is loaded.
        AccountDTO account = ApiClient.create(session.getHostUrl(), session).getCurrentLoginInfo().blockingGet().getLogins().get(0);
        session.saveAccount(account);
        // The network must read as online before the launch; see online below.
        online(app);
        AppHost host = new AppHost();
        Activity activity = host.launch(MainTabHostHasMessageActivity.class, new Intent(app, MainTabHostHasMessageActivity.class));
        host.settle(1000);
        ((FragmentTabHost) activity.findViewById(R.id.fragment_tab_host)).setCurrentTab(0);
        host.settle(1000);
        // Tab 0 holds MyPageFragment, which is found in the activity's fragment manager by its
        // class's simple name as tag.
        MyPageFragment page = (MyPageFragment) ((MainTabHostHasMessageActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(MyPageFragment.class.getSimpleName());
        WebView webView = page.getView().findViewById(R.id.webView);
        ShadowWebView shadowWebView = shadowOf(webView);
        // The first load is the account's root URL unchanged, and the page is given a JavaScript
        // bridge named nativeApp.
        assertEquals(account.getMyPagRootUrl(), shadowWebView.getLastLoadedUrl());
        assertNotNull(shadowWebView.getJavascriptInterface("nativeApp"));

        // A notice that asks for its own page.
        session.cachedCode = 5031;
        // With cachedCode set to 5031, loadMyPage appends it as a query parameter: a root URL
        // ending in ?a=b becomes ?a=b&tsuch_id=5031.
        page.loadMyPage();
        assertEquals(account.getMyPagRootUrl() + "&tsuch_id=5031", shadowOf(webView).getLastLoadedUrl());

        // Links open outside the app.
        Uri link = Uri.parse("https://example.jp/info");
        // The client is called with a hand-built request rather than by loading a page; only the
        // activity it starts is checked, not its return value.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(link));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getData());

        // A file input opens the picker and the picked file reaches the page.
        Uri[][] picked = new Uri[1][];
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // The one-slot array lets the lambda store the callback's value, since a lambda cannot
        // assign a local variable; the chooser parameters are null, and the fragment must start
        // the picker with startActivityForResult and keep the callback until the result comes
        // back.
        chrome.onShowFileChooser(webView, value -> picked[0] = value, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyPageFragment.REQUEST_CODE, chooser.requestCode);
        Uri file = Uri.parse("content://docs/1");
        // receiveResult delivers RESULT_OK with the picked Uri as intent data back through the
        // fragment, which hands it to the stored callback as a one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0][0]);

        // Full screen video turns the screen to landscape and back.
        chrome.onShowCustomView(new View(activity), () -> { });
        // The empty lambda is the custom view callback; only the activity's requested orientation
        // is checked, before and after hiding the view.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        chrome.onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // A link that no installed app opens is left alone.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when nothing
        // resolves a started intent; a true return means the client consumed the link instead of
        // letting the WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(Uri.parse("noapp://page"))));
    }

    /** The device is online: Robolectric's default network has no internet capability. */
    private static void online(MyApplication app) {
        // Only INTERNET is added to a fresh capabilities object, which then replaces the active
        // network's capabilities for the rest of the test.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Builds a minimal WebResourceRequest for calling shouldOverrideUrlLoading directly: a
     * user-initiated GET on the main frame, with no redirect and no headers. AccountScreensTest
     * reuses it, so it is public and static.
     */
    public static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
