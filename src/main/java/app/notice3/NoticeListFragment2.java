/*
 * Hosts a two-tab notice list: a ViewPager fed by TransactionPagerAdapter and linked to a
 * TabLayout, whose tabs get custom title views carrying a badge. onCreateView pulls the session,
 * view-model factory and aggregator from the injected component before calling the base class.
 * setupView then builds the toolbar and the pager. From onStart until onDestroyView the fragment
 * is registered on the default EventBus, and MessageState events toggle the tab badges and switch
 * to the tab matching an incoming message. Views are looked up through a per-fragment id cache
 * that is cleared when the view is destroyed.
 */
package app.notice3;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapters.TransactionPagerAdapter;
import app.account.AccountSession;
import app.chat.BadgeManager;
import app.chat.MessageState;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.notice2.NoticeViewModel;
import app.common.ErrorReporter;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import db.BaseFragment2;
import db.BaseViewModel;
import app.navigation.FragmentAggregator;
import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;
import views.ViewExtensions;
import vn.com.calsazo.androidapp.model.MessageDTO;

public final class NoticeListFragment2 extends BaseFragment2 implements ToolbarHost, ToolbarCallback {
    public static final int DEFAULT_STATE;
    public static final int INITIAL_TAB = 0;
    public static final int COMPANION = 0;
    public TransactionPagerAdapter pagerAdapter;
    public int pendingMessageData;
    public ViewModelFactory viewModelFactory;
    public FragmentAggregator fragmentAggregator;
    /**
     * Kept so setupViewPager can remove the previous listener before adding a new one; without it,
     * each setup would stack another listener on the same pager.
     */
    public PageChangeListener pageChangeListener;
    /**
     * Injection component, built on the first getValue in onCreateView.
     */
    public final Lazy componentLazy = ErrorReporter.lazyInjector(this, false);
    /**
     * Id-to-View map behind findCachedView; it must be emptied when the view is destroyed, or it
     * would hand back views of the old layout.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    static {
        DEFAULT_STATE = 0;
    }

    public NoticeListFragment2() {
        super(jp.ptsc.mypage.R.layout.list_notice_layout);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ErrorReporter.checkNotNullParameter(inflater, "inflater");
        // The session and factory must be set before the view model is created below, because
        // ViewModelProviders builds it with that factory.
        ActivityBinding component = (ActivityBinding) this.componentLazy.getValue();
        AppComponent appComponent = component.appComponent;
        this.userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        this.viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        this.fragmentAggregator = component.createAggregator();
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            ErrorReporter.throwUninitializedProperty("viewModelFactory");
            throw null;
        }
        // ViewModelProviders keeps one instance per fragment and class, so a recreated view of
        // this fragment gets the same NoticeViewModel.
        ViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(NoticeViewModel.class);
        ErrorReporter.checkNotNullValue(viewModel, "of(this, viewModelFactory).get(T::class.java)");
        this.viewModel = (BaseViewModel) viewModel;
        return super.onCreateView(inflater, container, bundle);
    }

    /**
     * An EventBusException from the bus call is only printed, so the view cache is still cleared
     * afterwards.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
        } catch (EventBusException exception) {
            exception.printStackTrace();
        }
        // initLayout here only clears the view cache, once the bus has been left.
        initLayout();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the unread badges for the current account
        if (BadgeManager.instance == null) {
            BadgeManager.instance = new BadgeManager();
        }
        BadgeManager badgeManager = BadgeManager.instance;
        (badgeManager == null ? new BadgeManager() : badgeManager).attach(getContext(), getUserCtrl(), null);
    }

    /**
     * An EventBusException from the bus call is only printed and does not stop the fragment.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            // EventBus rejects a repeat registration of the same subscriber with
            // EventBusException, so a second start before onDestroyView only prints that
            // exception.
            EventBus.getDefault().register(this);
        } catch (EventBusException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void initLayout() {
        this.viewCache.clear();
    }

    @Override
    public final void setupToolbar(RelativeLayout relativeLayout, String str, boolean showBack, Boolean bool, boolean showRight, ToolbarCallback toolbarCallback) {
        ToolbarHost.DefaultImpls.setupToolbar(this, relativeLayout, str, showBack, bool, showRight, toolbarCallback);
    }

    @Override
    public final void setupView(View view) {
        ErrorReporter.checkNotNullParameter(view, "view");
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(jp.ptsc.mypage.R.id.scToolbar);
        ErrorReporter.checkNotNullValue(relativeLayout, "scToolbar");
        // The toolbar title is the account's getSightNms value; the back and right buttons are
        // off, and this fragment receives the toolbar callbacks.
        setupToolbar(relativeLayout, getUserCtrl().getAccount().getSightNms(), false, Boolean.TRUE, false, this);
        setupViewPager();
    }

    @Override
    public final void goBack() {
    }

    @Override
    public final void onRetry() {
        // Relies on the aggregator set in onCreateView; before that, the call reports the
        // uninitialized property instead of opening the menu.
        FragmentAggregator fragmentAggregator = this.fragmentAggregator;
        if (fragmentAggregator != null) {
            fragmentAggregator.openMenu();
        } else {
            ErrorReporter.throwUninitializedProperty("fragmentAggregator");
            throw null;
        }
    }

    @Override
    public final void bindViewModel(BaseViewModel baseViewModel) {
        NoticeViewModel noticeViewModel = (NoticeViewModel) baseViewModel;
    }

    // Returns the view with the given id, caching successful lookups
    public final View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = (View) linkedHashMap.get(valueOf);
        if (view == null) {
            // Before the view exists getView is null, so null is returned and nothing is cached,
            // letting a later call still find the view.
            View rootView = getView();
            view = rootView != null ? rootView.findViewById(i) : null;
            if (view != null) {
                linkedHashMap.put(valueOf, view);
            }
        }
        return view;
    }

    /**
     * Does nothing when the tab layout, the tab or its custom view is missing, so it only works
     * after setTabTitle has installed the custom view, whose root must be a RelativeLayout.
     * Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden badge keeps its space.
     */
    public final void setTabBadgeVisible(int i, boolean visible) {
        TabLayout tabLayout = (TabLayout) findCachedView(jp.ptsc.mypage.R.id.tabLayout);
        if (tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        View view = tab != null ? tab.getCustomView() : null;
        if (view == null) {
            return;
        }
        ViewExtensions.getBadgeView((RelativeLayout) view).setVisibility(visible ? 0 : 4);
    }

    /**
     * Inflates a fresh tab view on every call and replaces the tab's custom view, which drops any
     * badge state set on the old view; badges must therefore be set after the title, as
     * setupViewPager does.
     */
    public final void setTabTitle(int i, String str) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(jp.ptsc.mypage.R.layout.tab_notice_layout, (ViewGroup) null);
        ErrorReporter.checkNotNullValue(inflate, "from(context).inflate(R.\u2026.tab_notice_layout, null)");
        TextView textView = (TextView) inflate.findViewById(jp.ptsc.mypage.R.id.tvTab);
        if (textView != null) {
            // A null title, as when no context or resources are available, shows as empty text.
            if (str == null) {
                str = "";
            }
            textView.setText(str);
        }
        TabLayout tabLayout = (TabLayout) findCachedView(jp.ptsc.mypage.R.id.tabLayout);
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(inflate);
                TabLayout.TabView tabView = tab.view;
                if (tabView != null) {
                    // Makes the tab re-measure itself for the new custom view.
                    tabView.requestLayout();
                }
            }
        }
    }

    public final void setupViewPager() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        ErrorReporter.checkNotNullValue(childFragmentManager, "childFragmentManager");
        // A new adapter is built on each call from the child fragment manager, so the pages belong
        // to this fragment.
        this.pagerAdapter = new TransactionPagerAdapter(childFragmentManager);
        ViewPager viewPager = (ViewPager) findCachedView(jp.ptsc.mypage.R.id.viewPagerNotice);
        if (viewPager != null) {
            viewPager.setAdapter(this.pagerAdapter);
        }
        TabLayout tabLayout = (TabLayout) findCachedView(jp.ptsc.mypage.R.id.tabLayout);
        if (tabLayout != null) {
            // setupWithViewPager creates the tabs from the adapter, so the custom titles below can
            // only be applied after this call.
            tabLayout.setupWithViewPager((ViewPager) findCachedView(jp.ptsc.mypage.R.id.viewPagerNotice));
        }
        // Only the second tab's title depends on this flag: tab_name_others when it is non-null,
        // tab_name_auto_notify when it is null; tab 0 always gets tab_name_notify.
        Integer midokuTsuchAriFlg = getUserCtrl().getAccount().getMidokuTsuchAriFlg();
        if (midokuTsuchAriFlg != null) {
            String str = null;
            Context context = getContext();
            Resources notifyResources;
            setTabTitle(0, context != null && (notifyResources = context.getResources()) != null ? notifyResources.getString(jp.ptsc.mypage.R.string.tab_name_notify) : null);
            Context tabContext = getContext();
            if (tabContext != null) {
                Resources resources = tabContext.getResources();
                if (resources != null) {
                    str = resources.getString(jp.ptsc.mypage.R.string.tab_name_others);
                }
            }
            setTabTitle(1, str);
        } else {
            String str2 = null;
            Context context = getContext();
            Resources notifyResources;
            setTabTitle(0, context != null && (notifyResources = context.getResources()) != null ? notifyResources.getString(jp.ptsc.mypage.R.string.tab_name_notify) : null);
            Context tabContext = getContext();
            if (tabContext != null) {
                Resources resources2 = tabContext.getResources();
                if (resources2 != null) {
                    str2 = resources2.getString(jp.ptsc.mypage.R.string.tab_name_auto_notify);
                }
            }
            setTabTitle(1, str2);
        }
        // A badge shows when the count equals 0: for example, getOshirase() returning 0 shows tab
        // 0's badge, while 3 hides it.
        setTabBadgeVisible(0, getUserCtrl().getAccount().getOshirase() == 0);
        setTabBadgeVisible(1, getUserCtrl().getAccount().getJido() == 0);
        // The pager is used below without a null check, so it must exist by this point.
        ViewPager viewPager2 = (ViewPager) findCachedView(jp.ptsc.mypage.R.id.viewPagerNotice);
        PageChangeListener noticePageChangeListener = new PageChangeListener(this);
        if (this.pageChangeListener != null) {
            viewPager2.removeOnPageChangeListener(this.pageChangeListener);
        }
        this.pageChangeListener = noticePageChangeListener;
        viewPager2.addOnPageChangeListener(noticePageChangeListener);
    }

    /**
     * After a notice of page 0 or 1 was opened (MessageState.count): the server now counts it as
     * read, so the unread marks (tab, sub-tab dots, app icon badge) are fetched again.
     */
    public final void updateNewMessageCount(int page) {
        if (BadgeManager.instance == null) {
            BadgeManager.instance = new BadgeManager();
        }
        // Uses the same lazily created singleton as onResume; the page argument has no effect on
        // the refresh.
        BadgeManager.instance.attach(getContext(), getUserCtrl(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState messageState) {
        if (messageState != null) {
            // roomId drives tab 0's badge and userId tab 1's; a value of 0 shows the badge, and a
            // null leaves that badge unchanged.
            Number number = messageState.roomId;
            if (number != null) {
                setTabBadgeVisible(0, number.intValue() == 0);
            }
        }
        if (messageState != null) {
            Number number2 = messageState.userId;
            if (number2 != null) {
                setTabBadgeVisible(1, number2.intValue() == 0);
            }
        }
        if (messageState != null) {
            MessageDTO messageDTO = messageState.message;
            if (messageDTO != null) {
                // compareTo with the empty string is positive for any non-empty string, so a
                // non-empty psnew_tsuch_kbn takes precedence over tsuch_kbn in choosing the tab.
                // In either branch, tsuch_kbn 3 leaves the selection unchanged.
                if (messageDTO.getData().getPsnew_tsuch_kbn() != null && messageDTO.getData().getPsnew_tsuch_kbn().compareTo("") > 0) {
                    if (ErrorReporter.areEqual(messageDTO.getData().getTsuch_kbn(), "3")) {
                        return;
                    }
                    ViewPager viewPager = (ViewPager) findCachedView(jp.ptsc.mypage.R.id.viewPagerNotice);
                    if (viewPager != null) {
                        // psnew_tsuch_kbn 5 selects page 1 and any other non-empty value page 0;
                        // the pager and the tab are both set so they stay in step.
                        viewPager.setCurrentItem(ErrorReporter.areEqual(messageDTO.getData().getPsnew_tsuch_kbn(), "5") ? 1 : 0);
                    }
                    TabLayout tabLayout = (TabLayout) findCachedView(jp.ptsc.mypage.R.id.tabLayout);
                    if (tabLayout == null) {
                        return;
                    }
                    TabLayout.Tab tab = tabLayout.getTabAt(Intrinsics.areEqual(messageDTO.getData().getPsnew_tsuch_kbn(), "5") ? 1 : 0);
                    if (tab == null) {
                        return;
                    }
                    tab.select();
                    return;
                }
                if (ErrorReporter.areEqual(messageDTO.getData().getTsuch_kbn(), "3")) {
                    return;
                }
                ViewPager viewPager2 = (ViewPager) findCachedView(jp.ptsc.mypage.R.id.viewPagerNotice);
                if (viewPager2 != null) {
                    // Fallback mapping: tsuch_kbn 1 selects page 1, and anything else, such as 2
                    // or null, selects page 0.
                    viewPager2.setCurrentItem(ErrorReporter.areEqual(messageDTO.getData().getTsuch_kbn(), "1") ? 1 : 0);
                }
                TabLayout tabLayout2 = (TabLayout) findCachedView(jp.ptsc.mypage.R.id.tabLayout);
                if (tabLayout2 == null) {
                    return;
                }
                TabLayout.Tab tab2 = tabLayout2.getTabAt(Intrinsics.areEqual(messageDTO.getData().getTsuch_kbn(), "1") ? 1 : 0);
                if (tab2 == null) {
                    return;
                }
                tab2.select();
            }
        }
    }
}
