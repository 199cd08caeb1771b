package app.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.account.AccountSession;
import app.json.JsonParser;
import app.notice3.MenuFragment;
import app.notice3.NoticeFragment;
import app.notice3.NoticeListener;
import app.notice3.TermsOfServiceFragment;
import app.notice3.WebViewFragment;
import app.media.DummyMediaDrm;
import db.BaseActivity;
import db.BaseFragment2;
import jp.ptsc.mypage.R;
import vn.com.calsazo.androidapp.model.LoginInfoResponse;
import vn.com.calsazo.androidapp.ui.ErrorNetworkActivity;
import vn.com.calsazo.androidapp.ui.InitMainAccountActivity;

/**
 * The screens' way to the other screens, bound to the activity that shows them: the tab host, the
 * login steps, the connection-error screen, and the sub screens (menu, terms, web pages, a notice).
 */
public final class FragmentAggregator {
    public final BaseActivity activity;

    public FragmentAggregator(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the current account's tab host (with messages when the school uses them) and closes this
     * screen; messageData, a pushed message as JSON, is handed on as "bundle_message_data".
     */
    public void navigate(String messageData, AccountSession session) {
        // named, not referenced: the tab hosts (Kotlin) need this class to compile first
        String host = session.getAccount().getMsgSiyo() == 1 ? "MainTabHostHasMessageActivity" : "MainTabHostNoMessageActivity";
        Intent intent = new Intent().setClassName(activity, "vn.com.calsazo.androidapp.ui." + host);
        if (messageData != null) {
            intent.putExtra("bundle_message_data", messageData);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens the login screen (step 2) or the account list (any other step, with the logins if known). */
    public void showLoginStep(int step, LoginInfoResponse info) {
        Intent intent = new Intent(activity, InitMainAccountActivity.class);
        intent.putExtra("bundle_data", step);
        if (info != null) {
            intent.putExtra("bundle_data_1", JsonParser.toJson(info));
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens the connection-error screen over this one, which reloads once the network is back. */
    public void showConnectionError() {
        Intent intent = new Intent(activity, ErrorNetworkActivity.class);
        intent.putExtra("bundle_data", 1);
        activity.startActivity(intent);
    }

    /** Terms of service (1) or the privacy text (2). */
    public void openTerms(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_data", type);
        TermsOfServiceFragment fragment = new TermsOfServiceFragment();
        fragment.setArguments(bundle);
        showLargeSub(fragment);
    }

    /** The privacy page (2) or the licences (3). */
    public void openWebPage(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_data", type);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        showLargeSub(fragment);
    }

    /** The tab screens' right toolbar button: the menu. */
    public void openMenu() {
        showLargeSub(new MenuFragment());
    }

    /** One notice (its id and list position), reporting back to the list's listener. */
    public void openNotice(int id, Integer position, NoticeListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_data", id);
        bundle.putInt("bundle_data_1", position != null ? position : 0);
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(bundle);
        fragment.noticeAdapter = listener;
        showLargeSub(fragment);
    }

    /**
     * Adds a screen over the current one in the large sub container, on the back stack (as the menu
     * adds the account list): BaseActivity.showLargeSubFragment adds nothing while the back stack is
     * empty, as it is under the tab hosts.
     */
    private void showLargeSub(BaseFragment2 fragment) {
        View container = activity.findViewOf(R.id.container_large_sub_fragment);
        if (container != null && container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        DummyMediaDrm.addFragmentWithAnimation(activity.requireFragmentManager(), fragment, R.id.container_large_sub_fragment, 1);
    }
}
