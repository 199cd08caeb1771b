/*
 * Checks the chat tab of MainTabHostHasMessageActivity against the StubServer: message loading,
 * paging on overscroll, the input bar, recipient choices, sending, refusals and what each part of
 * a message bubble opens. openChat fetches a login directly from the server and stores it through
 * AccountSession as a login would. It then clears the app session's cached account, launches the
 * activity through AppHost and switches to tab 1. Loopers are paused, so steps are followed by
 * host.settle or explicit idling before their results are read. setUp zeroes
 * BaseFragment.lastActionTime so the shared one-second throttle cannot swallow a test's first
 * action.
 */
package app.notice3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountSession;
import app.account.PreferenceStore;
import app.config.HostConfig;
import app.json.JsonParser;
import app.settings.AppConstants;
import db.BaseFragment;
import jp.ptsc.mypage.R;
import jp.ptsc.mypage.stub.AppHost;
import jp.ptsc.mypage.stub.StubServer;
import vn.com.calsazo.androidapp.MyApplication;
import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.ChatDTO;
import vn.com.calsazo.androidapp.model.LoginInfoResponse;
import vn.com.calsazo.androidapp.ui.MainTabHostHasMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The chat tab of the tab host against the stand-in server (seed device stub-device-token-1). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatFragmentTest {
    private final AppHost host = new AppHost();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        HostConfig.INSTANCE.host = StubServer.baseUrl();
        AppConstants.useHost = true;
        // The throttle time is static, so a value left by an earlier test would otherwise carry
        // over.
        BaseFragment.lastActionTime = 0;
        // the device is online: the active network reaches the internet
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Stores login tsuchSkId (send flag overridden when >= 0) as a login does, opens the host's Chat tab. */
    private ChatFragment openChat(int tsuchSkId, int sendFlag) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The store is built on the preferences file the app's session reads, so what is saved
        // here is what the launched activity sees.
        PreferenceStore store = new PreferenceStore(context.getSharedPreferences("jp.ptsc.mypage.prefs", 0));
        store.saveToken("access_token", "stub-device-token-1");
        // The device token header makes the server answer with that device's login, read as a
        // LoginInfoResponse whose first entry is used.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "app/apiv1/logins/" + tsuchSkId).openConnection();
        c.setRequestProperty("X-PtSchool-API-Device-Token", "stub-device-token-1");
        String json = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        AccountDTO account = ((LoginInfoResponse) JsonParser.fromJson(LoginInfoResponse.class, json)).getLogins().get(0);
        // A negative sendFlag keeps the server's msgSend value; tests pass 0 to hide the input bar
        // and 1 to force it on.
        if (sendFlag >= 0) account.setMsgSend(sendFlag);
        new AccountSession(store).saveAccount(account);
        // the app's session reads the stored login again, as after a restart
        ((AccountSession) ((MyApplication) RuntimeEnvironment.getApplication()).appComponent.userControllerProvider.get()).cachedAccount = null;
        activity = host.launch(MainTabHostHasMessageActivity.class, new Intent());
        host.settle(1000);
        ((FragmentTabHost) activity.findViewById(R.id.fragment_tab_host)).setCurrentTab(1);
        // The longer wait covers the chat tab's first message load.
        host.settle(3000);
        ChatFragment fragment = (ChatFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(ChatFragment.class.getSimpleName());
        // Fails early when the tab did not create the fragment under its class-name tag.
        assertNotNull(fragment);
        return fragment;
    }

    private static List<Integer> types(ChatFragment fragment) {
        List<Integer> types = new ArrayList<>();
        for (Object item : fragment.messageAdapter.items) types.add(((ChatDTO) item).getType());
        return types;
    }

    private static ChatDTO message(ChatFragment fragment, String text) {
        for (Object item : fragment.messageAdapter.items) {
            // Returns the first adapter item whose content equals the text exactly, or null;
            // callers assert on the null.
            if (text.equals(((ChatDTO) item).content())) return (ChatDTO) item;
        }
        return null;
    }

    @Test
    public void loadsDaysOwnAndSchoolMessagesThenOlderPageOnTopOverscroll() throws Exception {
        ChatFragment fragment = openChat(101, -1);
        List<Integer> types = types(fragment);
        // All three message types must be present in the first load.
        assertTrue(types.contains(1) && types.contains(2) && types.contains(3));
        // laid out reversed: item 0, at the bottom, is the newest message
        assertEquals("提出は1月8日です。", ((ChatDTO) fragment.messageAdapter.items.get(0)).content());
        assertEquals(View.VISIBLE, fragment.getCachedView(R.id.recycle).getVisibility());
        assertEquals(View.VISIBLE, fragment.getCachedView(R.id.edtChatArea).getVisibility());
        int before = fragment.pendingMessages.size();
        // A scroll of -100000 runs far past the top, so the leftover negative part should trigger
        // the older page request keyed on the date of pendingMessages' first entry.
        fragment.getCachedView(R.id.recycle).scrollBy(0, -100000);
        host.settle(2000);
        // Growth of pendingMessages and a message from the older page show that the page was
        // merged in.
        assertTrue(fragment.pendingMessages.size() > before);
        assertNotNull(message(fragment, "12月の面談日程についてご連絡します。"));
    }

    @Test
    public void olderPageRefusedGoesToTheMessage() throws Exception {
        ChatFragment fragment = openChat(101, -1);
        List<Object> messages = new ArrayList<>();
        fragment.viewModel.messageLive.observeForever(messages::add);
        // the device's login is removed meanwhile: the school refuses the older page
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "app/apiv1/logins/101").openConnection();
        c.setRequestMethod("DELETE");
        c.setRequestProperty("X-PtSchool-API-Device-Token", "stub-device-token-1");
        // The deletion is confirmed first, so a failure points at the setup and not the fragment.
        assertEquals(200, c.getResponseCode());
        fragment.getCachedView(R.id.recycle).scrollBy(0, -100000);
        host.settle(2000);
        // The refusal reaches messageLive as exactly one value, the server's text.
        assertEquals(List.of("このアカウントは利用できません"), messages);
    }

    @Test
    public void inputBarHiddenWhenSendingIsOff() throws Exception {
        ChatFragment fragment = openChat(101, 0);
        // With msgSend 0 the input area is removed from the layout, not only hidden.
        assertEquals(View.GONE, fragment.getCachedView(R.id.edtChatArea).getVisibility());
    }

    @Test
    public void recipientsPreselectDefaultForKind1AndPromptForKind2() throws Exception {
        // kind 1: blank (no recipient) first, the school's default preselected
        Spinner spinner = (Spinner) openChat(101, -1).getCachedView(R.id.recipient);
        // The count includes the blank first entry.
        assertEquals(4, spinner.getAdapter().getCount());
        assertEquals("担任", spinner.getSelectedItem());
        // kind 2: the prompt, left out of the drop-down list, preselected
        spinner = (Spinner) openChat(102, -1).getCachedView(R.id.recipient);
        // One entry fewer than login 101, with the prompt text as the selected item.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("送信先を選択してください", spinner.getSelectedItem());
    }

    @Test
    public void sendsWithRecipientClearsAndReloads() throws Exception {
        ChatFragment fragment = openChat(101, -1);
        ((Spinner) fragment.getCachedView(R.id.recipient)).setSelection(2);
        ((android.widget.EditText) fragment.getCachedView(R.id.edtChat)).setText("テスト送信です");
        // The settle covers both the send request and the reload that follows.
        fragment.getCachedView(R.id.imgSend).performClick();
        host.settle(3000);
        assertEquals("", ((android.widget.EditText) fragment.getCachedView(R.id.edtChat)).getText().toString());
        ChatDTO sent = message(fragment, "テスト送信です");
        assertNotNull(sent);
        // The sent message comes back in the reloaded list with type 1 and the authorStaff
        // expected for the selected recipient.
        assertEquals(1, sent.getType());
        assertEquals("学年主任", sent.getAuthorStaff());
    }

    @Test
    public void blankMessageIsClearedAndNotSent() throws Exception {
        ChatFragment fragment = openChat(101, -1);
        // The count before sending is the baseline for proving nothing was posted.
        int count = fragment.pendingMessages.size();
        ((android.widget.EditText) fragment.getCachedView(R.id.edtChat)).setText("  \n ");
        fragment.getCachedView(R.id.imgSend).performClick();
        host.settle(3000);
        // Whitespace-only text is cleared just as a real send clears it.
        assertEquals("", ((android.widget.EditText) fragment.getCachedView(R.id.edtChat)).getText().toString());
        // A fresh reload makes the count reflect the server, so an equal count means no message
        // was stored.
        fragment.reloadMessages();
        host.settle(3000);
        assertEquals(count, fragment.pendingMessages.size());
    }

    @Test
    public void refusedSendShowsTheServersMessage() throws Exception {
        // login 201 (its school refuses messages from the family) joins the device, its input forced on
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "app/apiv1/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-PtSchool-API-Device-Token", "stub-device-token-1");
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"login_sk_id\":\"S002\",\"login_cd\":\"2001\",\"password\":\"pass2001\"}".getBytes(StandardCharsets.UTF_8));
        // The server must accept the login before the chat opens with it.
        assertEquals(200, c.getResponseCode());
        // sendFlag 1 shows the input bar even though this school refuses the message.
        ChatFragment fragment = openChat(201, 1);
        ((android.widget.EditText) fragment.getCachedView(R.id.edtChat)).setText("送れますか");
        fragment.getCachedView(R.id.imgSend).performClick();
        host.settle(3000);
        // The refusal is shown as a dialog, the latest one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void itemsOpenBrowserFileAndWebChatPage() throws Exception {
        ChatFragment fragment = openChat(101, -1);
        // The bubble is rendered on its own, outside the list, so its children can be clicked
        // directly.
        LinearLayout bubble = new LinearLayout(activity);
        // children: text, link title, link address, file name
        adapters.ChatBubbleRenderer.INSTANCE.render(bubble, false, message(fragment, "学年集会の写真を共有します。"), activity, fragment, false);
        // The link address opens the link with an ACTION_VIEW intent.
        bubble.getChildAt(2).performClick();
        Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://photos.example/grade3", browser.getDataString());
        // With no installed app that opens the link, it is left alone.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Each click is preceded by a reset because clicks share the one-second throttle, and a
        // second click would otherwise be dropped.
        BaseFragment.lastActionTime = 0;
        bubble.getChildAt(2).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        BaseFragment.lastActionTime = 0;
        bubble.getChildAt(3).performClick();
        Intent file = null;
        // the download runs on a background thread of the download library (AppHost.settle would take the intent)
        for (int i = 0; i < 200 && file == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            file = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        // The file is handed over as a content URI, and the downloaded file must be non-empty.
        assertEquals("content", file.getData().getScheme());
        assertTrue(new java.io.File(fragment.getDownloadDirectory(), "集会のしおり.txt").length() > 0);

        BaseFragment.lastActionTime = 0;
        // The link title opens the address inside the app, in WebChatFragment, instead of a
        // browser.
        bubble.getChildAt(1).performClick();
        host.settle(2000);
        WebChatFragment page = (WebChatFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(WebChatFragment.class.getSimpleName());
        assertEquals("https://photos.example/grade3", page.url);
    }

    @Test
    public void webChatPageRunsJavaScriptAndOpensLinksOutside() throws Exception {
        ChatFragment fragment = openChat(101, -1);
        // A server page URL given to onTitle opens WebChatFragment on that address.
        fragment.onTitle(StubServer.baseUrl() + "app/school1/mypage?login=101");
        host.settle(2000);
        WebChatFragment page = (WebChatFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(WebChatFragment.class.getSimpleName());
        WebView webView = (WebView) page.findCachedViewById(R.id.webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The page loads its own url once shown.
        assertEquals(page.url, Shadows.shadowOf(webView).getLastLoadedUrl());
        WebResourceRequest link = MyPageFragmentTest.request(Uri.parse("https://www.example.jp/info"));
        // Returning true means the WebView does not load the link itself; the test then finds it
        // started as an outside activity.
        assertTrue(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals("https://www.example.jp/info", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        // A link that no installed app opens is left alone.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A link that no app can open is still reported as handled, and the call must not throw.
        assertTrue(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, MyPageFragmentTest.request(Uri.parse("noapp://page"))));
    }
}
