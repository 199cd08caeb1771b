/*
 * Shows either the privacy policy or the license page in a WebView, chosen by the integer
 * "bundle_data" argument kept as pageType. setupView picks the branch and configureWebView applies
 * the shared WebView settings; the privacy branch also runs a DeferredTaskRunnable through
 * DateUtils.execute. EventBus registration in onStart and removal in onDestroyView let
 * onMessageEvent reload the current page when a MessageState with muted true arrives, using
 * pageType again. bindViewModel observes SettingViewModel's policy event.
 */
package app.notice3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountSession;
import app.chat.MessageState;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.notice2.SettingViewModel;
import db.BaseFragment2;
import db.BaseViewModel;
import app.livedata.LiveEvent;
import app.common.ErrorReporter;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import jp.ptsc.mypage.R;
import app.navigation.FragmentAggregator;
import k7.ObserverCallback;
import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;
import app.util.DateUtils;

public final class WebViewFragment extends BaseFragment2 implements ToolbarHost, ToolbarCallback {
    public static final int DEFAULT_MODE;
    public ViewModelFactory viewModelFactory;
    public FragmentAggregator fragmentAggregator;
    public final LinkedHashMap viewCache;
    public final Lazy componentLazy = ErrorReporter.lazyInjector(this, false);
    /**
     * Stays 1 until setupView reads the argument. Only 2 means the privacy page; every other
     * value, including the default, takes the license path in onMessageEvent.
     */
    public int pageType = 1;
    /**
     * Points at the bundled licenses asset page, which is loaded both in setupView and on a reload
     * event.
     */
    public final String licenseUrl;

    static {
        DEFAULT_MODE = 0;
    }

    public WebViewFragment() {
        super(R.layout.webview_layout);
        this.viewCache = new LinkedHashMap();
        this.licenseUrl = "file:///android_asset/licenses.html";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ErrorReporter.checkParameterNotNull(inflater, "inflater");
        ActivityBinding component = (ActivityBinding) this.componentLazy.getValue();
        // The user controller, factory and aggregator come from the injected component, and the
        // SettingViewModel is scoped to this fragment.
        AppComponent appComponent = component.appComponent;
        this.userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        this.viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        this.fragmentAggregator = component.createAggregator();
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            ViewModel vm = new ViewModelProvider(this, viewModelFactory).get(SettingViewModel.class);
            ErrorReporter.checkValueNotNull(vm, "of(this, viewModelFactory).get(T::class.java)");
            this.viewModel = (BaseViewModel) vm;
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        ErrorReporter.throwUninitialized("viewModelFactory");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A thrown EventBusException is printed and swallowed so that initLayout still clears the cache.
        try {
            EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        initLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // EventBus throws EventBusException when this subscriber is already registered, as
            // happens when onStart runs again before onDestroyView. The exception is printed and
            // the earlier registration stays.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void initLayout() {
        this.viewCache.clear();
    }

    @Override
    public final void setupToolbar(RelativeLayout toolbar, String title, boolean back, Boolean rightIcon, boolean header, ToolbarCallback callback) {
        ToolbarHost.DefaultImpls.setupToolbar(this, toolbar, title, back, rightIcon, header, callback);
    }

    @Override
    public final void setupView(View view) {
        ErrorReporter.checkParameterNotNull(view, "view");
        // Loading is shown first; this method never hides it.
        showLoading();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which takes the license branch. A null
            // Bundle skips both branches, so no WebView is configured and only the final execute
            // runs.
            int type = bundle.getInt("bundle_data");
            this.pageType = type;
            if (type == 2) {
                RelativeLayout scToolbar = (RelativeLayout) getCachedView(R.id.scToolbar);
                ErrorReporter.checkValueNotNull(scToolbar, "scToolbar");
                String title = getString(R.string.toolbar_title_privacy_policy);
                ErrorReporter.checkValueNotNull(title, "getString(R.string.toolbar_title_privacy_policy)");
                setupToolbar(scToolbar, title, true, null, false, this);
                // No URL is loaded here for the privacy WebView; a DeferredTaskRunnable with kind
                // 25 is passed to DateUtils.execute instead.
                configureWebView((WebView) getCachedView(R.id.webViewPrivacy));
                FragmentAggregator aggregator = this.fragmentAggregator;
                // A missing aggregator stops setup before the privacy views are made visible.
                if (aggregator == null) {
                    ErrorReporter.throwUninitialized("fragmentAggregator");
                    throw null;
                }
                DateUtils.execute(this.baseActivity, aggregator, new tasks.DeferredTaskRunnable(25, this));
                ((WebView) getCachedView(R.id.webViewPrivacy)).setVisibility(0);
                getCachedView(R.id.viewFooter).setVisibility(0);
            } else {
                RelativeLayout relativeLayout = (RelativeLayout) getCachedView(R.id.scToolbar);
                ErrorReporter.checkValueNotNull(relativeLayout, "scToolbar");
                String title = getString(R.string.toolbar_title_license);
                ErrorReporter.checkValueNotNull(title, "getString(R.string.toolbar_title_license)");
                setupToolbar(relativeLayout, title, true, null, false, this);
                // The license branch uses the separate webView inside the webViewLicence
                // ScrollView and loads licenseUrl directly.
                configureWebView((WebView) getCachedView(R.id.webView));
                ((ScrollView) getCachedView(R.id.webViewLicence)).setVisibility(0);
                ((WebView) getCachedView(R.id.webView)).loadUrl(this.licenseUrl);
            }
        }
        FragmentAggregator aggregator = this.fragmentAggregator;
        if (aggregator == null) {
            ErrorReporter.throwUninitialized("fragmentAggregator");
            throw null;
        }
        // This execute runs after either branch, and also when there is no Bundle, with no task.
        DateUtils.execute(this.baseActivity, aggregator, null);
    }

    @Override
    public final void goBack() {
        ComponentActivity activity = this.baseActivity;
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void handleThrowable(Throwable throwable) {
        ErrorReporter.checkParameterNotNull(throwable, "throwable");
        super.handleThrowable(throwable);
        // The base class handles every throwable first; only an UnknownHostException also shows
        // the aggregator's connection error.
        if (throwable instanceof UnknownHostException) {
            FragmentAggregator fragmentAggregator = this.fragmentAggregator;
            if (fragmentAggregator != null) {
                fragmentAggregator.showConnectionError();
                return;
            } else {
                ErrorReporter.throwUninitialized("fragmentAggregator");
                throw null;
            }
        }
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void bindViewModel(BaseViewModel baseViewModel) {
        SettingViewModel settingViewModel = (SettingViewModel) baseViewModel;
        if (settingViewModel != null) {
            LiveEvent liveEvent = settingViewModel.policy;
            if (liveEvent != null) {
                // policy is observed with this fragment as owner, through ObserverCallback kind 9.
                liveEvent.observe(this, new ObserverCallback(9, this));
            }
        }
    }

    /**
     * Only found views are cached. Misses are searched again on every call, and the method returns
     * null when getView() is null.
     */
    public final View getCachedView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null && (view = rootView.findViewById(id)) != null) {
                linkedHashMap.put(id, view);
            }
        }
        return view;
    }

    /**
     * Every instance call is guarded, so a null view skips all per-view settings, while the static
     * debugging switch still runs.
     */
    public final void configureWebView(WebView webView) {
        if (webView != null) {
            webView.setInitialScale(1);
        }
        WebSettings webSettings = null;
        WebSettings settings = webView != null ? webView.getSettings() : null;
        if (settings != null) {
            settings.setLoadWithOverviewMode(true);
        }
        WebSettings wideSettings = webView != null ? webView.getSettings() : null;
        if (wideSettings != null) {
            wideSettings.setUseWideViewPort(true);
        }
        if (webView != null) {
            webView.setScrollBarStyle(33554432);
        }
        if (webView != null) {
            webView.setScrollbarFadingEnabled(false);
        }
        if (webView != null) {
            webSettings = webView.getSettings();
        }
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
        // setWebContentsDebuggingEnabled is static and applies to every WebView in the app
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient());
        }
        if (webView != null) {
            // PageLoadWebViewClient receives both this fragment and the view it serves.
            webView.setWebViewClient(new PageLoadWebViewClient(this, webView));
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view and loading calls below
     * run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState messageState) {
        if (messageState != null) {
            Boolean bool = messageState.muted;
            // Null events and events whose muted is null or false are ignored; only muted true
            // leads to a reload.
            if (bool == null || !bool.booleanValue()) {
                return;
            }
            showLoading();
            if (this.pageType == 2) {
                SettingViewModel settingViewModel = (SettingViewModel) this.viewModel;
                if (settingViewModel != null) {
                    String rootUrl = getUserCtrl().getAccount().getRootUrl();
                    // Page type 2 refetches the policy through the view model with the account's
                    // getTsuchId value and root URL. When there is no view model, loading stays
                    // shown and nothing else happens.
                    settingViewModel.fetchPolicy(getUserCtrl().getAccount().getTsuchId(), rootUrl);
                    return;
                }
                return;
            }
            ((WebView) getCachedView(R.id.webView)).loadUrl(this.licenseUrl);
        }
    }
}
