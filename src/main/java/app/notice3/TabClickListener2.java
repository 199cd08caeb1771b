/*
 * Handles taps on the four tabs of a MainTabHostNoMessageActivity, with the tab given by the
 * constructor index; any index other than 0, 1 or 2 means tab 3. A tap is accepted only when more
 * than 500 ms have passed since BaseFragment.lastActionTime, a static field, so the window is
 * shared by every listener instance. An accepted tap clears the activity's sub-fragments, then
 * either switches to the tab or, when it is already current, refreshes the fragment shown in it.
 * It always ends by calling refreshNoticeFragment.
 */
package app.notice3;

import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import app.common.ErrorReporter;
import kotlin.text.StringsKt;
import app.navigation.FragmentAggregator;
import app.util.DateUtils;
import db.BaseActivity;
import db.BaseFragment;
import jp.ptsc.mypage.R;

import vn.com.calsazo.androidapp.ui.MainTabHostNoMessageActivity;

public final class TabClickListener2 implements View.OnClickListener {
    /**
     * Tab position this listener selects, and also the position compared with getCurrentTab.
     */
    public final int index;
    public final MainTabHostNoMessageActivity activity;

    public TabClickListener2(MainTabHostNoMessageActivity mainTabHostNoMessageActivity, int i) {
        this.index = i;
        this.activity = mainTabHostNoMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        MainTabHostNoMessageActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                int i = MainTabHostNoMessageActivity.COMPANION;
                ErrorReporter.checkParameter(activity, "this$0");
                // Example: with lastActionTime at 10000, a tap at 10400 gives 400 and is ignored,
                // while a tap at 10501 gives 501 and is accepted. Ignored taps leave the timestamp
                // unchanged, so they do not extend the window.
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500L) {
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    // Sub-fragments are cleared on every accepted tap, both when the tab changes
                    // and when it is tapped again.
                    activity.clearSubFragments();
                    int currentTab = ((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).getCurrentTab();
                    TabHost host = (FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host);
                    // A tap on another tab only switches; the refresh below runs only when the
                    // tapped tab is already current.
                    if (currentTab != 0) {
                        host.setCurrentTab(0);
                    } else {
                        String currentTabTag = host.getCurrentTabTag();
                        // StringsKt.equals with ignoreCase false is an exact, null-tolerant
                        // comparison, so a null tag just fails the match. The refresh depends on
                        // the tab having been registered under the fragment's simple class name.
                        if (StringsKt.equals(currentTabTag, MyPageFragment.class.getSimpleName(), false)) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            // findFragmentByTag returns null when no such fragment is added, and
                            // nothing is refreshed then.
                            MyPageFragment myPageFragment = (MyPageFragment) fragmentManager.findFragmentByTag(MyPageFragment.class.getSimpleName());
                            if (myPageFragment != null) {
                                myPageFragment.refreshMyPage();
                            }
                        }
                    }
                    // Runs after both a switch and a re-tap.
                    activity.refreshNoticeFragment();
                }
                return;
            }
            case 1: {
                int i2 = MainTabHostNoMessageActivity.COMPANION;
                ErrorReporter.checkParameter(activity, "this$0");
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500L) {
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    activity.clearSubFragments();
                    int currentTab = ((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).getCurrentTab();
                    TabHost host = (FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host);
                    if (currentTab != 1) {
                        host.setCurrentTab(1);
                    } else {
                        String currentTabTag = host.getCurrentTabTag();
                        int i1 = NoticeListFragment2.COMPANION;
                        // Re-tapping this tab calls setupViewPager on the NoticeListFragment2
                        // found under its simple class name.
                        if (StringsKt.equals(currentTabTag, NoticeListFragment2.class.getSimpleName(), false)) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            NoticeListFragment2 noticeListFragment = (NoticeListFragment2) fragmentManager.findFragmentByTag(NoticeListFragment2.class.getSimpleName());
                            if (noticeListFragment != null) {
                                noticeListFragment.setupViewPager();
                            }
                        }
                    }
                    activity.refreshNoticeFragment();
                }
                return;
            }
            case 2: {
                int i3 = MainTabHostNoMessageActivity.COMPANION;
                ErrorReporter.checkParameter(activity, "this$0");
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500L) {
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    activity.clearSubFragments();
                    int currentTab = ((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).getCurrentTab();
                    TabHost host = (FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host);
                    if (currentTab != 2) {
                        host.setCurrentTab(2);
                    } else {
                        String currentTabTag = host.getCurrentTabTag();
                        if (StringsKt.equals(currentTabTag, QrCodeFragment.class.getSimpleName(), false)) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            QrCodeFragment qrCodeFragment = (QrCodeFragment) fragmentManager.findFragmentByTag(QrCodeFragment.class.getSimpleName());
                            if (qrCodeFragment != null) {
                                BaseActivity baseActivity = qrCodeFragment.baseActivity;
                                FragmentAggregator fragmentAggregator = qrCodeFragment.fragmentAggregator;
                                // The QR fragment's aggregator must be set; a missing one raises
                                // through throwUninitialized, or through throw null if that
                                // returns.
                                if (fragmentAggregator == null) {
                                    ErrorReporter.throwUninitialized("fragmentAggregator");
                                    throw null;
                                }
                                // The reload is handed to DateUtils.execute as a ReloadRunnable in
                                // mode 1, together with the QR fragment's activity and aggregator.
                                DateUtils.execute(baseActivity, fragmentAggregator, new ReloadRunnable(qrCodeFragment, 1));
                            }
                        }
                    }
                    activity.refreshNoticeFragment();
                }
                return;
            }
            default: {
                int i4 = MainTabHostNoMessageActivity.COMPANION;
                ErrorReporter.checkParameter(activity, "this$0");
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500L) {
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    activity.clearSubFragments();
                    // Tab 3 has no re-tap refresh; only the switch and refreshNoticeFragment
                    // happen.
                    if (((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).getCurrentTab() != 3) {
                        ((FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host)).setCurrentTab(3);
                    }
                    activity.refreshNoticeFragment();
                }
                return;
            }
        }
    }
}
