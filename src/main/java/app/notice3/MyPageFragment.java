/*
 * Shows the My page site in a WebView and chooses which URL it opens. onCreateView wires the
 * injected user controller, aggregator and a fragment-scoped AccountViewModel. EventBus delivery,
 * from onStart until onDestroyView, lets onMessageEvent reload at once or leave a pendingUrl for
 * the next loadMyPage. loadMyPage opens the URL and then configures the WebView, its player and a
 * mode 0 MyPageWebViewClient, which calls back into showLoading, hideLoading, resumed and the
 * controller's cachedCode.
 */
package app.notice3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jp.ptsc.mypage.R;

import ab.StartUrlHolder;
import app.account.AccountSession;
import db.BaseActivity;
import db.BaseFragment2;
import db.BaseViewModel;
import app.chat.BadgeManager;
import app.chat.MessageState;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.module.FragmentHelper;
import app.util.DateUtils;
import app.navigation.FragmentAggregator;
import app.notice2.AccountViewModel;
import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;
import app.common.AppLogger;
import app.common.ErrorReporter;
import kotlin.Lazy;
import vn.com.calsazo.androidapp.media.ContentPlayJavascriptInterface;
import vn.com.calsazo.androidapp.media.ContentPlayManager;
import vn.com.calsazo.androidapp.model.MessageDTO;

/**
 * Serves as its own toolbar callback, so the toolbar built in setupView answers through onRetry
 * and goBack.
 */
public final class MyPageFragment extends BaseFragment2 implements ToolbarHost, ToolbarCallback {
    /**
     * Set in onCreateView; setupView, refreshMyPage and onRetry need it, so they must run after
     * that.
     */
    public FragmentAggregator fragmentAggregator;
    public final Lazy lazyComponent = ErrorReporter.lazyInjector(this, false);
    /**
     * Caches views by id for the current view only; initLayout empties it when the view is
     * destroyed.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Replaced by loadMyPage on each call after the old one is stopped; page starts and
     * onDestroyView stop it too.
     */
    public ContentPlayManager contentPlayManager;
    /**
     * Answered once and then cleared by handleFileResult, so a repeated result is ignored.
     */
    public ValueCallback filePathCallback;
    /**
     * Empty means none; onMessageEvent fills it and loadMyPage opens it once and empties it.
     */
    public String pendingUrl = "";
    /**
     * Gates the loading indicator in onPageStarted; onResume sets it and onStop clears it.
     */
    public boolean resumed;
    public View rootView;
    public ViewModelFactory viewModelFactory;

    /** The request code of the file picker a page's file input opens (answered by handleFileResult). */
    public static final int REQUEST_CODE = 801;

    public MyPageFragment() {
        super(R.layout.my_page_layout);
    }

    /**
     * Dependencies are assigned before delegating to the base class. ViewModelProviders keys the
     * AccountViewModel to this fragment, so a recreated view gets the same instance while the
     * fragment lives.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityBinding activityBinding = (ActivityBinding) this.lazyComponent.getValue();
        AppComponent component = activityBinding.appComponent;
        BaseFragment2 baseFragment2 = this;
        baseFragment2.userCtrl = (AccountSession) component.userControllerProvider.get();
        this.viewModelFactory = (ViewModelFactory) component.componentMapProvider.get();
        this.fragmentAggregator = activityBinding.createAggregator();
        ViewModelFactory viewModelFactory2 = this.viewModelFactory;
        ViewModel viewModel = ViewModelProviders.of(baseFragment2, viewModelFactory2).get(AccountViewModel.class);
        this.viewModel = (BaseViewModel) viewModel;
        return super.onCreateView(layoutInflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cache clearing comes last because the stop and detach steps still find the WebView through
     * findCachedView.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        ContentPlayManager contentPlayManager2 = this.contentPlayManager;
        if (contentPlayManager2 != null) {
            contentPlayManager2.stop();
        }
        ((WebView) findCachedView(R.id.webView)).stopLoading();
        ((WebView) findCachedView(R.id.webView)).setWebChromeClient(null);
        initLayout();
    }

    /**
     * Opens the resumed window for onPageStarted's indicator and attaches the shared BadgeManager,
     * created on first use, to the current context, user controller and activity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        if (BadgeManager.instance == null) {
            BadgeManager.instance = new BadgeManager();
        }
        BadgeManager badgeManager = BadgeManager.instance;
        if (badgeManager == null) {
            badgeManager = new BadgeManager();
        }
        badgeManager.attach(getContext(), getUserCtrl(), getActivity());
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the indicator before clearing resumed, so a load still running cannot leave it shown
     * or show it again.
     */
    @Override
    public final void onStop() {
        hideLoading();
        this.resumed = false;
        super.onStop();
    }

    @Override
    public final void initLayout() {
        this.viewCache.clear();
    }

    @Override
    public final void setupToolbar(RelativeLayout toolBar, String title, boolean headerVisible, Boolean imageVisible, boolean backVisible, ToolbarCallback toolbarCallback) {
        ToolbarHost.DefaultImpls.setupToolbar(this, toolBar, title, headerVisible, imageVisible, backVisible, toolbarCallback);
    }

    /**
     * Titles the toolbar with the account's getSightNms, header and back hidden and image shown,
     * then passes a mode 0 ChatRefreshRunnable to DateUtils.execute.
     */
    @Override
    public final void setupView(View view) {
        RelativeLayout scToolbar = (RelativeLayout) findCachedView(R.id.scToolbar);
        setupToolbar(scToolbar, getUserCtrl().getAccount().getSightNms(), false, Boolean.TRUE, false, this);
        BaseActivity activity = this.baseActivity;
        FragmentAggregator fragmentAggregator2 = this.fragmentAggregator;
        DateUtils.execute(activity, fragmentAggregator2, new ChatRefreshRunnable(this, 0));
    }

    @Override
    public final void goBack() {
    }

    /**
     * Retry opens the aggregator's menu instead of reloading the page.
     */
    @Override
    public final void onRetry() {
        FragmentAggregator fragmentAggregator2 = this.fragmentAggregator;
        fragmentAggregator2.openMenu();
    }

    @Override
    public final void bindViewModel(BaseViewModel viewModel) {
    }

    // Looks a view up in the root view once and caches it by id.
    public final View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        View view2;
        // Misses are not cached, so a view asked for before it exists, or while getView is null,
        // is searched again next time.
        if (view == null) {
            View view3 = getView();
            if (view3 != null) {
                view2 = view3.findViewById(i);
                if (view2 != null) {
                    linkedHashMap.put(Integer.valueOf(i), view2);
                    return view2;
                }
            }
            view2 = null;
            return view2;
        }
        return view;
    }

    /**
     * A set warningShown is consumed instead of loading: the call clears it and returns, so
     * exactly one load is skipped. Otherwise the URL is chosen first, and the WebView settings,
     * player, interface and clients are applied afterwards, anew on every call.
     */
    public final void loadMyPage() {
        if (getUserCtrl().warningShown) {
            getUserCtrl().warningShown = false;
            return;
        }
        AppLogger.log("My page: " + getUserCtrl().getAccount().getMyPagRootUrl());
        // A start URL that a deep link or push stored comes first and opens once.
        // URL priority is then cached code, then pending URL, then root URL. The code is appended with
        // '&', so the root URL must already carry a query. The code is cleared in onPageFinished,
        // not here.
        StartUrlHolder start = FragmentHelper.getStartUrlHolder();
        // A tab host adds My page as its first tab before it shows another one: the start URL waits
        // until My page is the tab shown.
        TabHost tabs = getActivity() == null ? null : getActivity().findViewById(R.id.fragment_tab_host);
        // Without an activity or tab host the start URL is left stored and the other sources are
        // tried.
        if (start.startUrl.length() > 0 && tabs != null
                && MyPageFragment.class.getSimpleName().equals(tabs.getCurrentTabTag())) {
            WebView webView0 = (WebView) findCachedView(R.id.webView);
            if (webView0 != null) {
                webView0.loadUrl(start.startUrl);
            }
            // Emptied even when no WebView was found, so each start URL is tried at most once;
            // pendingUrl below is reset the same way.
            start.startUrl = "";
        } else if (getUserCtrl().cachedCode != null) {
            WebView webView = (WebView) findCachedView(R.id.webView);
            if (webView != null) {
                // For a root URL ending in ?a=1 and cachedCode 7 this loads ?a=1&tsuch_id=7; the
                // code stays set for onPageFinished.
                webView.loadUrl(getUserCtrl().getAccount().getMyPagRootUrl() + "&tsuch_id=" + getUserCtrl().cachedCode);
            }
        } else if (this.pendingUrl.length() > 0) {
            WebView webView2 = (WebView) findCachedView(R.id.webView);
            if (webView2 != null) {
                webView2.loadUrl(this.pendingUrl);
            }
            this.pendingUrl = "";
        } else {
            WebView webView3 = (WebView) findCachedView(R.id.webView);
            if (webView3 != null) {
                webView3.loadUrl(getUserCtrl().getAccount().getMyPagRootUrl());
            }
        }
        WebView webView4 = (WebView) findCachedView(R.id.webView);
        if (webView4 != null) {
            webView4.setInitialScale(1);
        }
        WebView webView5 = (WebView) findCachedView(R.id.webView);
        WebSettings webSettings = null;
        WebSettings webSettings5;
        if (webView5 != null) {
            webSettings5 = webView5.getSettings();
        } else {
            webSettings5 = null;
        }
        if (webSettings5 != null) {
            webSettings5.setLoadWithOverviewMode(true);
        }
        WebView webView6 = (WebView) findCachedView(R.id.webView);
        WebSettings webSettings6;
        if (webView6 != null) {
            webSettings6 = webView6.getSettings();
        } else {
            webSettings6 = null;
        }
        if (webSettings6 != null) {
            webSettings6.setUseWideViewPort(true);
        }
        WebView webView7 = (WebView) findCachedView(R.id.webView);
        if (webView7 != null) {
            webSettings = webView7.getSettings();
        }
        if (webSettings != null) {
            // Required by the height script run in onPageFinished and by pages calling the
            // nativeApp interface.
            webSettings.setJavaScriptEnabled(true);
        }
        WebView webView8 = (WebView) findCachedView(R.id.webView);
        if (webView8 != null) {
            webView8.setScrollBarStyle(33554432);
        }
        WebView webView9 = (WebView) findCachedView(R.id.webView);
        if (webView9 != null) {
            webView9.setScrollbarFadingEnabled(false);
        }
        // Stopped before replacement so the old manager does not keep playing after the new one is
        // bound.
        ContentPlayManager contentPlayManager2 = this.contentPlayManager;
        if (contentPlayManager2 != null) {
            contentPlayManager2.stop();
        }
        FragmentActivity activity = requireActivity();
        WebView webView10 = (WebView) findCachedView(R.id.webView);
        this.contentPlayManager = new ContentPlayManager(activity, webView10);
        WebView webView11 = (WebView) findCachedView(R.id.webView);
        if (webView11 != null) {
            ContentPlayManager contentPlayManager3 = this.contentPlayManager;
            webView11.addJavascriptInterface(new ContentPlayJavascriptInterface(contentPlayManager3), "nativeApp");
        }
        WebView webView12 = (WebView) findCachedView(R.id.webView);
        if (webView12 != null) {
            webView12.setWebChromeClient(new FullscreenWebChromeClient(this));
        }
        WebView webView13 = (WebView) findCachedView(R.id.webView);
        if (webView13 != null) {
            // Mode 0 gives the My page behaviour: outside links, loading indicator and the
            // cachedCode follow-up.
            webView13.setWebViewClient(new MyPageWebViewClient(this, 0));
        }
    }

    /**
     * A result whose data string is s answers with a one-element array holding Uri.parse(s); a
     * null intent or missing data answers null, which reports that nothing was chosen. With no
     * pending callback the result is dropped.
     */
    public final void handleFileResult(Intent intent) {
        ValueCallback filePathCallback2 = this.filePathCallback;
        if (filePathCallback2 != null) {
            String dataString;
            Uri[] uriArr;
            if (intent != null && (dataString = intent.getDataString()) != null) {
                uriArr = new Uri[1];
                Uri uri = Uri.parse(dataString);
                uriArr[0] = uri;
            } else {
                uriArr = null;
            }
            ValueCallback valueCallback = this.filePathCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(uriArr);
            }
            this.filePathCallback = null;
        }
    }

    /**
     * Logs the root URL and passes a mode 1 ChatRefreshRunnable to DateUtils.execute; the WebView
     * is not touched here.
     */
    public final void refreshMyPage() {
        AppLogger.log("Refresh my page: " + getUserCtrl().getAccount().getMyPagRootUrl());
        BaseActivity activity = this.baseActivity;
        FragmentAggregator fragmentAggregator2 = this.fragmentAggregator;
        DateUtils.execute(activity, fragmentAggregator2, new ChatRefreshRunnable(this, 1));
    }

    /**
     * Runs on the main thread for each posted MessageState. A muted value of TRUE reloads through
     * loadMyPage at once. A message with a positive getTsuch_id while getMsgSiyo is 0 only stores
     * a URL, for example root plus &tsuch_id=12 for id 12. Both checks run in that order, so the
     * reload does not use the URL stored by the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState messageState) {
        if (messageState != null) {
            Boolean bool = messageState.muted;
            if (bool != null && bool.booleanValue()) {
                loadMyPage();
            }
        }
        if (messageState != null) {
            MessageDTO messageDTO = messageState.message;
            if (messageDTO != null && getUserCtrl().getAccount().getMsgSiyo() == 0 && messageDTO.getData().getTsuch_id() > 0) {
                this.pendingUrl = getUserCtrl().getAccount().getMyPagRootUrl() + "&tsuch_id=" + messageDTO.getData().getTsuch_id();
            }
        }
    }
}
