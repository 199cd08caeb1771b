/*
 * Click handler for the five tabs of MainTabHostHasMessageActivity, where mode names the tab index
 * 0 to 4. Each click must pass the shared 500 ms debounce on BaseFragment.lastActionTime and then
 * clears the activity's sub-fragments. It either switches FragmentTabHost to that tab or, if the
 * tab is already current, refreshes the tab's fragment. Every handled click ends with
 * refreshNoticeFragment. The fragment to refresh is found in the support FragmentManager under a
 * tag equal to its class's simple name.
 */
package app.notice3;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.widget.TabHost;

import androidx.fragment.app.FragmentTabHost;

import jp.ptsc.mypage.R;

import db.BaseActivity;
import db.BaseFragment;
import app.navigation.FragmentAggregator;
import app.util.DateUtils;

import vn.com.calsazo.androidapp.ui.MainTabHostHasMessageActivity;

public final class TabClickListener implements View.OnClickListener {

    /**
     * Tab index for this listener: 0 my page, 1 chat, 2 notice list, 3 QR code, and any other
     * value tab 4.
     */
    public final int mode;
    public final MainTabHostHasMessageActivity activity;

    public TabClickListener(MainTabHostHasMessageActivity mainTabHostHasMessageActivity, int i) {
        this.mode = i;
        this.activity = mainTabHostHasMessageActivity;
    }

    @Override
    public void onClick(View view) {
        int i = this.mode;
        MainTabHostHasMessageActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = MainTabHostHasMessageActivity.initialTab;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The timestamp is static and shared with other screens' debounce, so a click
                // anywhere within 500 ms blocks this tap. For example, a ClickDispatcher click at
                // t=2000 makes a tab tap at t=2300 a no-op.
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    // Sub-fragments are cleared on every handled tap, whether or not the tab
                    // changes.
                    activity.clearSubFragments();
                    // The tab host is looked up twice by the same id, once to read the index and
                    // once to act on it.
                    int currentTab = ((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).getCurrentTab();
                    TabHost findViewOf = (FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host);
                    if (currentTab != 0) {
                        findViewOf.setCurrentTab(0);
                    } else {
                        // Tapping the current tab again refreshes its fragment.
                        String currentTabTag = findViewOf.getCurrentTabTag();
                        int i3 = MyPageFragment.REQUEST_CODE;
                        // StringsKt.equals with ignoreCase false is an exact, null-safe
                        // comparison, so a null tag or a different name skips the refresh.
                        if (StringsKt.equals(currentTabTag, MyPageFragment.class.getSimpleName(), false)) {
                            androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
                            MyPageFragment myPageFragment = (MyPageFragment) manager.findFragmentByTag(MyPageFragment.class.getSimpleName());
                            // A fragment missing under that tag is skipped without error.
                            if (myPageFragment != null) {
                                myPageFragment.refreshMyPage();
                            }
                        }
                    }
                    // Runs after either path, so the notice fragment is refreshed even when the
                    // tab changed.
                    activity.refreshNoticeFragment();
                    return;
                }
                return;
            case 1:
                int i4 = MainTabHostHasMessageActivity.initialTab;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    activity.clearSubFragments();
                    int currentTab2 = ((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).getCurrentTab();
                    TabHost findViewOf2 = (FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host);
                    if (currentTab2 != 1) {
                        findViewOf2.setCurrentTab(1);
                    } else {
                        String currentTabTag2 = findViewOf2.getCurrentTabTag();
                        int i5 = ChatFragment.DEFAULT_FLAG;
                        if (StringsKt.equals(currentTabTag2, ChatFragment.class.getSimpleName(), false)) {
                            androidx.fragment.app.FragmentManager manager2 = activity.getSupportFragmentManager();
                            ChatFragment chatFragment = (ChatFragment) manager2.findFragmentByTag(ChatFragment.class.getSimpleName());
                            if (chatFragment != null) {
                                // Re-tapping the current chat tab reloads its messages.
                                chatFragment.reloadMessages();
                            }
                        }
                    }
                    activity.refreshNoticeFragment();
                    return;
                }
                return;
            case 2:
                int i6 = MainTabHostHasMessageActivity.initialTab;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    activity.clearSubFragments();
                    int currentTab3 = ((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).getCurrentTab();
                    TabHost findViewOf3 = (FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host);
                    if (currentTab3 != 2) {
                        findViewOf3.setCurrentTab(2);
                    } else {
                        String currentTabTag3 = findViewOf3.getCurrentTabTag();
                        int i7 = NoticeListFragment2.INITIAL_TAB;
                        if (StringsKt.equals(currentTabTag3, NoticeListFragment2.class.getSimpleName(), false)) {
                            androidx.fragment.app.FragmentManager manager3 = activity.getSupportFragmentManager();
                            NoticeListFragment2 noticeListFragment2 = (NoticeListFragment2) manager3.findFragmentByTag(NoticeListFragment2.class.getSimpleName());
                            if (noticeListFragment2 != null) {
                                // Re-tapping the current notice-list tab rebuilds its view pager.
                                noticeListFragment2.setupViewPager();
                            }
                        }
                    }
                    activity.refreshNoticeFragment();
                    return;
                }
                return;
            case 3:
                int i8 = MainTabHostHasMessageActivity.initialTab;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    activity.clearSubFragments();
                    int currentTab4 = ((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).getCurrentTab();
                    TabHost findViewOf4 = (FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host);
                    if (currentTab4 != 3) {
                        findViewOf4.setCurrentTab(3);
                    } else {
                        String currentTabTag4 = findViewOf4.getCurrentTabTag();
                        int i9 = QrCodeFragment.DEFAULT_KEY;
                        if (StringsKt.equals(currentTabTag4, QrCodeFragment.class.getSimpleName(), false)) {
                            androidx.fragment.app.FragmentManager manager4 = activity.getSupportFragmentManager();
                            QrCodeFragment qrCodeFragment = (QrCodeFragment) manager4.findFragmentByTag(QrCodeFragment.class.getSimpleName());
                            if (qrCodeFragment != null) {
                                // Re-tapping the current QR tab schedules ReloadRunnable mode 1
                                // through DateUtils.execute, using the QR fragment's own base
                                // activity and aggregator.
                                BaseActivity baseActivity = qrCodeFragment.baseActivity;
                                FragmentAggregator fragmentAggregator = qrCodeFragment.fragmentAggregator;
                                if (fragmentAggregator != null) {
                                    DateUtils.execute(baseActivity, fragmentAggregator, new ReloadRunnable(qrCodeFragment, 1));
                                } else {
                                    // Raised when the QR fragment's aggregator is unset; it
                                    // escapes onClick after lastActionTime was already updated and
                                    // before refreshNoticeFragment runs.
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentAggregator");
                                    throw null;
                                }
                            }
                        }
                    }
                    activity.refreshNoticeFragment();
                    return;
                }
                return;
            default:
                int i10 = MainTabHostHasMessageActivity.initialTab;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    activity.clearSubFragments();
                    // Tab 4 has no re-tap refresh: it switches only when another tab is current,
                    // then refreshes the notice fragment like the other tabs.
                    if (((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).getCurrentTab() != 4) {
                        ((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).setCurrentTab(4);
                    }
                    activity.refreshNoticeFragment();
                    return;
                }
                return;
        }
    }
}
