/*
 * Drives the app from its launcher activity, InitActivity, against StubServer through the account
 * and settings screens, notifications, My page playback, the QR screen and the error screens.
 * startServer starts the server, points the host setting at it, initializes WorkManager and marks
 * the network online and validated. start can seed the device token in the app's preferences
 * before launching the app. Helpers then find the visible fragment on the top activity, type,
 * click, and read or press the newest alert dialog. Many tests read StubServer.state() afterwards
 * to check what the app sent, such as changed flags, sent mail or recorded viewings.
 */
package jp.ptsc.mypage.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import app.config.HostConfig;
import app.media.MediaHelper;
import app.notice3.AccountListFragment;
import app.notice3.ChangePasswordFragment;
import app.notice3.ChatFragment;
import app.notice3.ConnectionErrorFragment;
import app.notice3.LoginFragment;
import app.notice3.MaintenanceFragment;
import app.notice3.MenuFragment;
import app.notice3.MyPageFragment;
import app.notice3.MyPageFragmentTest;
import app.notice3.ResetPasswordFragment;
import app.notice3.NoticeFragment;
import app.notice3.NoticeListFragment2;
import app.notice3.QrCodeFragment;
import app.notice3.SettingsFragment;
import app.notice3.TermsOfServiceFragment;
import app.notice3.WebViewFragment;
import app.settings.AppConstants;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import db.BaseActivity;
import db.BaseFragment;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import jp.ptsc.mypage.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import vn.com.calsazo.androidapp.InitActivity;
import vn.com.calsazo.androidapp.firebase.MyMessagingService;
import vn.com.calsazo.androidapp.media.ContentPlayJavascriptInterface;
import vn.com.calsazo.androidapp.media.ContentPlayTest;
import vn.com.calsazo.androidapp.model.ChatDTO;
import vn.com.calsazo.androidapp.ui.ErrorNetworkActivity;

/** Login, password, accounts, settings, menu, terms, QR, My page playback and the error screens, from the app's start on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Keeps the activities launched in a test; the helpers and tests read top, started, outside
     * and describe from it.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        StubServer.start(0);
        HostConfig.INSTANCE.host = StubServer.baseUrl();
        AppConstants.useHost = true;
        try { // the manifest's startup initializer does not run under Robolectric
            // WorkManager is initialized with a default configuration before any screen can ask
            // for work; a second initialize throws IllegalStateException, which is ignored.
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // initialized by the app's start-up already
        }
        // The active network gets INTERNET and VALIDATED capabilities before each test;
        // connectionErrorRetryClosesOnceTheNetworkIsBack swaps them out itself.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    @After
    public void stopServer() {
        StubServer.stop();
        MediaHelper.activeDialog = null; // the app's one-dialog-at-a-time guard is static
    }

    /** The app from its launcher, on a device that knows the given logins' token (null: a new device). */
    private void start(String deviceToken) {
        // commit writes the preference synchronously, so the token is in the app's preferences
        // file before InitActivity starts.
        if (deviceToken != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("jp.ptsc.mypage.prefs", Context.MODE_PRIVATE)
                    .edit().putString("access_token", deviceToken).commit();
        }
        // POST_NOTIFICATIONS is granted before the launch, so the app finds it already granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A MAIN/LAUNCHER intent, as the home screen sends; the long settle covers the start-up
        // screens and their requests.
        host.launch(InitActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        host.settle(4000);
    }

    /**
     * Scans only the top activity's own fragment manager, not child managers, and returns the
     * first visible match; on a miss the AssertionError carries host.describe() to show what was
     * on screen.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown:\n" + host.describe());
    }

    private View view(Class<? extends Fragment> screen, int id) {
        return shown(screen).requireView().findViewById(id);
    }

    private void type(Class<? extends Fragment> screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    /**
     * Unlike NoticesTest.tap, this resets the guard's static timestamp to 0 before each click
     * instead of sleeping past it.
     */
    private void click(View v) {
        BaseFragment.lastActionTime = 0;
        v.performClick();
        host.settle(2000);
    }

    /** The newest alert (the loading HUD is a dialog too). */
    private AlertDialog alert() {
        AlertDialog found = null;
        // Keeps the last AlertDialog in the shown-dialog list, so other dialogs such as the
        // loading HUD are skipped and a newer alert wins over an older one.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) found = (AlertDialog) d;
        assertNotNull("no dialog", found);
        return found;
    }

    private String dialogText() {
        // android.R.id.message is the view that holds an AlertDialog's message text.
        return String.valueOf(((TextView) alert().findViewById(android.R.id.message)).getText());
    }

    private void pressDialogButton(int which) {
        alert().getButton(which).performClick();
        host.settle(2000);
    }

    private String string(int id) {
        // Resolved through the top activity, so the expected texts come from the app's own string
        // resources.
        return host.top().getString(id);
    }

    private void login(String school, String member, String password) {
        type(LoginFragment.class, R.id.edtSchoolId, school);
        type(LoginFragment.class, R.id.edtMemberId, member);
        type(LoginFragment.class, R.id.edtPassword, password);
        click(view(LoginFragment.class, R.id.btnLogin));
    }

    /**
     * Switches tabs with setCurrentTab directly, bypassing the tab widget and the tap guard.
     */
    private void openTab(int index) {
        ((FragmentTabHost) host.top().findViewById(R.id.fragment_tab_host)).setCurrentTab(index);
        host.settle(2000);
    }

    @Test
    public void loginChecksEmptyFieldsAndShowsTheServersMessage() {
        start(null);
        login("S001", "", "pass1001");
        // With the member ID empty, the dialog shows the app's own error_input_login string.
        assertEquals(string(R.string.error_input_login), dialogText());
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        login("S001", "1001", "wrong");
        // With a wrong password, the dialog shows the server's error message exactly as sent.
        assertEquals("学校ID、ログインIDまたはパスワードが正しくありません", dialogText());
    }

    @Test
    public void loginOpensTheAccountsTabHost() {
        start(null);
        login("S001", "1001", "pass1001");
        assertEquals("MainTabHostHasMessageActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void demandedPasswordChangeShowsTheHintsAndChanges() {
        start(null);
        login("S002", "2002", "init2002");
        // Logging in as S002/2002 lands on the password change screen, whose first hint is the
        // server's text.
        assertEquals("パスワードの有効期限が切れました。新しいパスワードを設定してください。",
                ((TextView) view(ChangePasswordFragment.class, R.id.tvHint1)).getText().toString());
        // Submitting with every field empty shows the app's input error first.
        click(view(ChangePasswordFragment.class, R.id.btnChangePass));
        assertEquals(string(R.string.error_input_change_password), dialogText());
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        type(ChangePasswordFragment.class, R.id.edtCurrentPass, "init2002");
        type(ChangePasswordFragment.class, R.id.edtNewPass, "newpass22");
        type(ChangePasswordFragment.class, R.id.edtConfirmNewPass, "newpass22");
        click(view(ChangePasswordFragment.class, R.id.btnChangePass));
        assertEquals(string(R.string.label_change_password_success), dialogText());
        // StubServer clears the changePassword mark of member 202 once the change succeeds.
        assertFalse(StubServer.state().memberById(202).changePassword);
    }

    @Test
    public void passwordResetChecksFieldsAndMailsANewPassword() {
        start(null);
        // The login screen's link leads to the reset screen, where submitting empty fields shows
        // the input error.
        click(view(LoginFragment.class, R.id.btnNavigateResetPassword));
        click(view(ResetPasswordFragment.class, R.id.btnResetPassword));
        assertEquals(string(R.string.error_input_reset_password), dialogText());
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        type(ResetPasswordFragment.class, R.id.edtSchoolId, "S001");
        type(ResetPasswordFragment.class, R.id.edtMemberId, "1001");
        type(ResetPasswordFragment.class, R.id.edtEmail, "yamada@example.jp");
        click(view(ResetPasswordFragment.class, R.id.btnResetPassword));
        assertEquals(string(R.string.label_reset_password_success), dialogText());
        // The server's outbox gains exactly one mail for the reset.
        assertEquals(1, StubServer.state().outbox.size());
    }

    @Test
    public void accountListShowsBothSchoolsAndRemovesOne() {
        // With stub-device-token-1 the app starts on the account list, which holds two schools.
        start("stub-device-token-1");
        RecyclerView list = (RecyclerView) view(AccountListFragment.class, R.id.recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second school, and its name is the start of the removal dialog's title.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        String school = ((TextView) second.findViewById(R.id.tvNameSide)).getText().toString();
        click(second.findViewById(R.id.imgRemoveSchool));
        assertEquals(school + string(R.string.title_remove_school),
                String.valueOf(((TextView) alert().findViewById(androidx.appcompat.R.id.alertTitle)).getText()));
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        // The login count is read back from the server for the token the app keeps in its
        // preferences: one login remains after the removal.
        assertEquals(1, StubServer.state().currentLogins(host.top().getSharedPreferences("jp.ptsc.mypage.prefs", 0)
                .getString("access_token", "")).getAsJsonArray("logins").size());
        // exactly one left: it is selected and its tab host opens
        assertTrue(host.top().getClass().getSimpleName().startsWith("MainTabHost"));
    }

    @Test
    public void notificationTapWhileTheAppIsNotRunningOpensThatAccountsTabHost() {
        RuntimeEnvironment.getApplication().getSharedPreferences("jp.ptsc.mypage.prefs", Context.MODE_PRIVATE)
                .edit().putString("access_token", "stub-device-token-1").commit();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // There is no start() here, so the notification's extras, all strings, reach InitActivity
        // as the first launch of the app.
        host.launch(InitActivity.class, new Intent().putExtra("tsuch_sk_id", "102").putExtra("tsuch_kbn", "2")
                .putExtra("tsuch_id", "0").putExtra("psnew_tsuch_kbn", "2"));
        host.settle(4000);
        // started holds every launched activity in order, and index 1, the one after InitActivity,
        // must be MainActivity.
        assertEquals("MainActivity", host.started.get(1).get().getClass().getSimpleName());
        assertTrue(host.top().getClass().getSimpleName().startsWith("MainTabHost"));
    }

    @Test
    public void notificationTapWhileTheAppRunsOpensItsNoticesInPlace() {
        start(null);
        login("S001", "1001", "pass1001");
        Activity tabs = host.top();
        // A second InitActivity launch with extras for login 101 while the tab host is open: the
        // old tab host finishes and the notice list shows in its place.
        host.launch(InitActivity.class, new Intent().putExtra("tsuch_sk_id", "101").putExtra("tsuch_kbn", "2")
                .putExtra("tsuch_id", "1").putExtra("psnew_tsuch_kbn", "2"));
        host.settle(4000);
        assertTrue(tabs.isFinishing());
        shown(NoticeListFragment2.class);
    }

    /** A push as Firebase hands it to the app's service, then a tap of the notification it posts. */
    private void tapPush(int login, String kind, int id) {
        // The Bundle follows Firebase's data layout: three app keys for login, kind and notice,
        // plus gcm.n.* keys that give the message a notification title and body.
        Bundle data = new Bundle();
        data.putString("tsuch_sk_id", String.valueOf(login));
        data.putString("tsuch_kbn", kind);
        data.putString("tsuch_id", String.valueOf(id));
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "お知らせ " + id);
        data.putString("gcm.n.body", "本文");
        // setupService creates the service through Robolectric's lifecycle, and onMessageReceived
        // is then called directly with the built message.
        MyMessagingService service = Robolectric.setupService(MyMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = null;
        // The posted notification is found by its title, which holds the id, so notifications
        // posted earlier in the same test are passed over.
        for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) {
            if (("お知らせ " + id).equals(n.extras.getString(Notification.EXTRA_TITLE))) posted = n;
        }
        // getSavedIntent returns the Intent inside the notification's PendingIntent, and launching
        // InitActivity with it is what a tap on the notification does.
        Intent tap = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        host.launch(InitActivity.class, tap);
        host.settle(4000);
    }

    @Test
    public void tappedPushOpensWhatItIsAboutFromAnotherTab() {
        start("stub-device-token-1");
        // Picks the first account in the list so that its tab host opens.
        click(((RecyclerView) view(AccountListFragment.class, R.id.recycle)).findViewHolderForAdapterPosition(0).itemView);
        Activity tabs = host.top();
        // Each push is tapped from tab 0, so the switch it causes can be seen.
        openTab(0);
        // addNotice returns the new notice's id, which the push carries and the opened
        // NoticeFragment must show.
        int notice = StubServer.state().addNotice(101, "2", "運動会のお知らせ", "本文");
        tapPush(101, "2", notice);
        assertEquals(notice, shown(NoticeFragment.class).noticeId);
        openTab(0);
        // A kind "1" push only switches to the notices tab at index 2.
        tapPush(101, "1", StubServer.state().addNotice(101, "1", "自動のお知らせ", "本文"));
        assertEquals(2, ((FragmentTabHost) host.top().findViewById(R.id.fragment_tab_host)).getCurrentTab());
        openTab(0);
        // A kind "3" push opens ChatFragment, and the message added on the server is the first
        // item of its adapter.
        tapPush(101, "3", StubServer.state().addMessage(101, "担任", "明日の持ち物です。"));
        assertEquals("明日の持ち物です。", ((ChatDTO) shown(ChatFragment.class).messageAdapter.items.get(0)).content());
        openTab(0);
        // A push for login 102 while 101's tab host is open finishes that host, switches the
        // signed-in account to 102 and opens its notice.
        int other = StubServer.state().addNotice(102, "2", "次郎さんへ", "本文");
        tapPush(102, "2", other);
        assertTrue(tabs.isFinishing());
        assertEquals(102, ((BaseActivity) host.top()).requireUserController().getAccount().getTsuchId());
        assertEquals(other, shown(NoticeFragment.class).noticeId);
    }

    @Test
    public void tappingAnAccountSwitchesToItsTabHost() {
        start("stub-device-token-1");
        RecyclerView list = (RecyclerView) view(AccountListFragment.class, R.id.recycle);
        // Row 1 is the second school.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(host.top().getClass().getSimpleName().startsWith("MainTabHost"));
    }

    @Test
    public void accountListAddsALogin() {
        start("stub-device-token-1");
        click(view(AccountListFragment.class, R.id.btnLoginAddition));
        shown(LoginFragment.class);
    }

    @Test
    public void pushSettingsFlipAndSave() {
        start(null);
        login("S001", "1001", "pass1001");
        // Tab 4 is the settings screen.
        openTab(4);
        assertEquals(View.VISIBLE, view(SettingsFragment.class, R.id.rootLayout).getVisibility());
        // For account 1001 the automatic push row starts selected; one click turns it off and sets
        // the server's jidoTsuchSiyoFlg to 0.
        assertTrue(view(SettingsFragment.class, R.id.tvAutoPush).isSelected());
        click(view(SettingsFragment.class, R.id.tvAutoPush));
        assertEquals(0, StubServer.state().memberById(101).jidoTsuchSiyoFlg);
    }

    @Test
    public void pushSettingsWithUnreadFlagsKeepTheHiddenMessageSetting() {
        start(null);
        login("S002", "2001", "pass2001"); // an account with psmidoku_tsuch_ari_flg: no message row
        openTab(4);
        // This account's message row is hidden; turning the notice row off sets
        // oshiraseTsuchSiyoFlg to 0 and leaves msgTsuchSiyoFlg at 1, so the hidden setting is sent
        // unchanged.
        assertEquals(View.GONE, view(SettingsFragment.class, R.id.tvMessage).getVisibility());
        click(view(SettingsFragment.class, R.id.tvNotice));
        assertEquals(0, StubServer.state().memberById(201).oshiraseTsuchSiyoFlg);
        assertEquals(1, StubServer.state().memberById(201).msgTsuchSiyoFlg);
    }

    @Test
    public void menuOpensTermsPrivacyAndLicences() {
        start(null);
        login("S001", "1001", "pass1001");
        openTab(4);
        // The settings toolbar's right button opens the menu, and each menu entry is opened from a
        // fresh menu after going back.
        click(view(SettingsFragment.class, R.id.btnRightToolbar));
        click(view(MenuFragment.class, R.id.tvTermOfService));
        // The terms and privacy screens show their text in tvPolicy, checked here by its opening
        // words.
        assertTrue(((TextView) view(TermsOfServiceFragment.class, R.id.tvPolicy)).getText().toString().startsWith("利用規約"));
        // Back returns to the settings screen, where the menu is opened again.
        host.top().onBackPressed();
        host.settle(1000);
        click(view(SettingsFragment.class, R.id.btnRightToolbar));
        click(view(MenuFragment.class, R.id.tvPrivacy));
        assertTrue(((TextView) view(TermsOfServiceFragment.class, R.id.tvPolicy)).getText().toString().startsWith("プライバシーポリシー"));
        host.top().onBackPressed();
        host.settle(1000);
        click(view(SettingsFragment.class, R.id.btnRightToolbar));
        click(view(MenuFragment.class, R.id.tvLicense));
        WebView licences = (WebView) view(WebViewFragment.class, R.id.webView);
        // The licences come from the app's bundled asset file, not from the server.
        assertEquals("file:///android_asset/licenses.html", Shadows.shadowOf(licences).getLastLoadedUrl());
    }

    @Test
    public void privacyWithoutItsTextOpensTheServersPage() {
        start(null);
        // For member 1002 the privacy entry loads the server's privacy page into a separate
        // WebView.
        login("S001", "1002", "pass1002");
        openTab(4);
        click(view(SettingsFragment.class, R.id.btnRightToolbar));
        click(view(MenuFragment.class, R.id.tvPrivacy));
        WebView page = (WebView) view(WebViewFragment.class, R.id.webViewPrivacy);
        assertEquals(StubServer.baseUrl() + "app/school1/privacy.html", Shadows.shadowOf(page).getLastLoadedUrl());
        // A link that no installed app opens is left alone.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, MyPageFragmentTest.request(Uri.parse("noapp://page"))));
        // The consumed link leaves the WebViewFragment on screen.
        shown(WebViewFragment.class);
    }

    @Test
    public void versionUpAsksAndSendsToTheStore() {
        // With setOperation(0, 1, 0), the splash asks for an update before any login.
        StubServer.state().setOperation(0, 1, 0);
        start(null);
        Activity splash = host.top();
        // The expected store address is the store_link string followed by the package name
        // jp.ptsc.mypage.
        String store = string(R.string.store_link) + "jp.ptsc.mypage";
        assertEquals("新しいバージョンのアプリが公開されています。ストアからアップデートしてください。", dialogText());
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        // host.outside records intents that leave the app; the last one must open that store
        // address, and the splash then finishes.
        assertEquals(store, host.outside.get(host.outside.size() - 1).getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void versionWarningShowsOnce() {
        // With setOperation(0, 0, 1), the splash only warns, and after OK the login goes ahead.
        StubServer.state().setOperation(0, 0, 1);
        start(null);
        AlertDialog warning = alert();
        assertEquals("新しいバージョンのアプリがあります。アップデートをおすすめします。", dialogText());
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        login("S001", "1001", "pass1001");
        assertTrue(host.top().getClass().getSimpleName().startsWith("MainTabHost"));
        // The newest alert after login is still the first warning, so no second warning was shown.
        assertEquals(warning, alert());
    }

    @Test
    public void refusedReplyLogsOutToTheAccountList() {
        start(null);
        login("S001", "1001", "pass1001");
        // msg_siyo_flg is set to 0 on the server after login, so opening tab 1 brings a refusal
        // dialog whose OK signs out to InitMainAccountActivity's account list.
        StubServer.state().memberById(101).flags.addProperty("msg_siyo_flg", 0);
        openTab(1);
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("InitMainAccountActivity", host.top().getClass().getSimpleName());
        shown(AccountListFragment.class);
    }

    @Test
    public void deepLinkOpensItsPageOnceOnMyPage() {
        start(null);
        login("S001", "1001", "pass1001");
        String page = StubServer.baseUrl() + "app/school1/privacy.html";
        // A VIEW link whose starturl is the server's privacy page, sent while the app is running;
        // My page must load that page.
        host.launch(InitActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://mypage/open?starturl=" + page)));
        host.settle(4000);
        openTab(0);
        WebView web = (WebView) view(MyPageFragment.class, R.id.webView);
        assertEquals(page, Shadows.shadowOf(web).getLastLoadedUrl());
        // Clicking the My page tab again loads the account's root URL, so the link's page is used
        // only once.
        click(((FragmentTabHost) host.top().findViewById(R.id.fragment_tab_host)).getTabWidget().getChildAt(0));
        assertEquals(shown(MyPageFragment.class).getUserCtrl().getAccount().getMyPagRootUrl(), Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void myPagePlaylistRecordsEachItemsViewingOnce() {
        start(null);
        login("S001", "1001", "pass1001");
        openTab(0);
        WebView web = (WebView) view(MyPageFragment.class, R.id.webView);
        ContentPlayJavascriptInterface nativeApp = (ContentPlayJavascriptInterface) Shadows.shadowOf(web).getJavascriptInterface("nativeApp");
        String seen = StubServer.baseUrl() + "app/school1/rireki?content=";
        // The cookie is set for item 1's history URL and must come back with its viewing record,
        // as the expected entries show.
        CookieManager.getInstance().setCookie(seen + "1", "mypage=s101"); // the page's session cookie
        // The items last 1, 8 and 8 seconds, so item 0 ends on its own while item 1 is long enough
        // to be cut short.
        nativeApp.init("{\"playlist\":[" + item("第1回", seen + "1", 1) + "," + item("第2回", seen + "2", 8) + ","
                + item("第3回", seen + "3", 8) + "]}");
        nativeApp.play();
        List<String> viewings = StubServer.state().viewings;
        waitFor(() -> viewings.size() == 1);
        // Play records one viewing for item 1; StubServer stores the school path, the content
        // number and the cookie.
        assertEquals(List.of("app/school1 1 mypage=s101"), viewings);
        // Pausing and playing the same item again records nothing more.
        nativeApp.pause();
        host.settle(300);
        nativeApp.play();
        waitFor(() -> viewings.size() == 2); // item 0 ends and the player moves on to item 1 by itself
        nativeApp.setMediaIndex(2); // chosen while item 1 plays
        waitFor(() -> viewings.size() == 3);
        host.settle(1000);
        // Three viewings, one per item, and no repeat after a further second of settling.
        assertEquals(List.of("app/school1 1 mypage=s101", "app/school1 2 mypage=s101", "app/school1 3 mypage=s101"), viewings);
    }

    /** A playlist entry of My page: the given seconds of silence as a WAV data URI, its title and its viewing-history URL. */
    private static String item(String title, String historyUrl, int seconds) {
        // For seconds 8 this passes 8000 and 64000 to ContentPlayTest.wav; the JSON below is built
        // by concatenation, so the title and URL must contain no quotes or backslashes.
        byte[] wav = ContentPlayTest.wav(8000, 8000 * seconds);
        return "{\"url\":\"data:audio/wav;base64," + Base64.getEncoder().encodeToString(wav) + "\",\"title\":\"" + title
                + "\",\"album\":\"講座\",\"contentKakuninRirekiAddUrl\":\"" + historyUrl + "\"}";
    }

    private void waitFor(BooleanSupplier done) {
        // Up to 50 rounds of settle(100), about 5 s of settled time, before the final check fails
        // with timed out.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) host.settle(100);
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void qrCodeTabShowsTheServersImage() throws Exception {
        start(null);
        login("S001", "1001", "pass1001");
        // Tab 3 is the QR screen; for S001/1001 the decoded text is S001-1001-0101.
        openTab(3);
        assertEquals("S001-1001-0101", shownQrCode());
        openTab(4);
        click(view(SettingsFragment.class, R.id.btnRightToolbar));
        // A second login is added through the menu, the account list and the login screen, and the
        // QR screen then shows that account's code.
        click(view(MenuFragment.class, R.id.tvChoiceSchool));
        click(view(AccountListFragment.class, R.id.btnLoginAddition));
        login("S002", "2001", "pass2001");
        openTab(3);
        assertEquals("S002-2001-0201", shownQrCode());
    }

    /** What a QR reader reads in the PNG the QR screen shows (read from the URL the app loaded it from). */
    private String shownQrCode() throws Exception {
        ImageView image = (ImageView) view(QrCodeFragment.class, R.id.imgQrCode);
        assertNotNull(image.getDrawable());
        // The ImageView's tag must be the image's URL as a String; the PNG is fetched again with
        // ImageIO rather than read from the drawable.
        BufferedImage png = ImageIO.read(new URL((String) image.getTag()));
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        // ZXing reads the ARGB pixels through a luminance source and a hybrid binarizer, and
        // decode throws if it finds no QR code.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels)));
        return new QRCodeReader().decode(bitmap).getText();
    }

    @Test
    public void maintenanceShowsItsScreenAndRestartsOnReturn() {
        // With setOperation(1, 0, 0), start ends on ErrorNetworkActivity showing the maintenance
        // screen.
        StubServer.state().setOperation(1, 0, 0);
        start(null);
        Activity error = host.top();
        assertTrue(error instanceof ErrorNetworkActivity);
        shown(MaintenanceFragment.class);
        StubServer.state().setOperation(0, 0, 0);
        // Once the server's flag is cleared, pausing and resuming the last started activity makes
        // the screen check again and finish.
        host.started.get(host.started.size() - 1).pause().resume();
        host.settle(1000);
        assertTrue(error.isFinishing());
    }

    @Test
    public void connectionErrorRetryClosesOnceTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the online capabilities set in startServer so they can be restored later.
        NetworkCapabilities online = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Empty capabilities read as offline, so the app opens the connection error screen.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        start(null);
        Activity error = host.top();
        click(view(ConnectionErrorFragment.class, R.id.btnRetry));
        // Retry while still offline leaves the error screen open; once the capabilities are
        // restored, the next retry closes it.
        assertFalse(error.isFinishing());
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        click(view(ConnectionErrorFragment.class, R.id.btnRetry));
        assertTrue(error.isFinishing());
    }
}
