/*
 * Loads a web address into a WebView; the address comes from the string bundle_data argument, and
 * the toolbar title comes from the account's getSightNms. onCreateView takes the account session,
 * view model factory and aggregator from the activity's app component and builds an
 * AccountViewModel. setupView then stores the address and runs a DeferredTaskRunnable through
 * DateUtils.execute. loadWebPage configures the view, loads the address and shows the loading
 * indicator, and each MessageState with muted true received over EventBus while registered runs it
 * again.
 */
package app.notice3;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountSession;
import app.chat.MessageState;
import app.common.ErrorReporter;
import kotlin.Lazy;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.navigation.FragmentAggregator;
import app.notice2.AccountViewModel;
import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;
import androidx.lifecycle.ViewModelProviders;
import app.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;
import db.BaseActivity;
import db.BaseFragment2;
import db.BaseViewModel;
import jp.ptsc.mypage.R;

public final class WebChatFragment extends BaseFragment2 implements ToolbarHost, ToolbarCallback {
    public static final int COMPANION;
    public ViewModelFactory viewModelFactory;
    /**
     * Set in onCreateView; setupView and onRetry throw through throwUninitialized if it is still
     * null.
     */
    public FragmentAggregator fragmentAggregator;
    /**
     * Id-to-view cache used by findCachedViewById and emptied by initLayout.
     */
    public final LinkedHashMap cachedViews;
    public final Lazy activityBinding = ErrorReporter.lazyInjector(this, false);
    // Address loaded into the web view, taken from the fragment arguments
    public String url = "";

    static {
        COMPANION = 0;
    }

    public WebChatFragment() {
        super(R.layout.web_chat_layout);
        cachedViews = new LinkedHashMap();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ErrorReporter.checkParameter(layoutInflater, "inflater");
        ActivityBinding binding = (ActivityBinding) activityBinding.getValue();
        AppComponent appComponent = binding.appComponent;
        userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        this.viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        fragmentAggregator = binding.createAggregator();
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            ErrorReporter.throwUninitialized("viewModelFactory");
            throw null;
        }
        // ViewModelProviders.of with this fragment returns the AccountViewModel kept for it, or
        // creates one through the factory.
        ViewModel model = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel.class);
        ErrorReporter.checkExpression(model, "of(this, viewModelFactory).get(T::class.java)");
        viewModel = (BaseViewModel) model;
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
        } catch (EventBusException e2) {
            e2.printStackTrace();
        }
        // Emptying the cache here stops views of the destroyed hierarchy from being returned after
        // the view is recreated.
        initLayout();
    }

    @Override
    public final void onStart() {
        // As in onDestroyView, a repeated registration is printed instead of thrown.
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        // Any loading indicator is hidden before the base onStop runs, so one started by loadWebPage is
        // not left showing.
        hideLoading();
        super.onStop();
    }

    @Override
    public final void initLayout() {
        cachedViews.clear();
    }

    @Override
    public final void setupToolbar(RelativeLayout relativeLayout, String title, boolean firstFlag, Boolean secondFlag, boolean thirdFlag, ToolbarCallback toolbarCallback) {
        ToolbarHost.DefaultImpls.setupToolbar(this, relativeLayout, title, firstFlag, secondFlag, thirdFlag, toolbarCallback);
    }

    @Override
    public final void setupView(View view) {
        ErrorReporter.checkParameter(view, "view");
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.scToolbar);
        ErrorReporter.checkExpression(relativeLayout, "scToolbar");
        // The title comes from the account held by the session set in onCreateView; the second
        // flag is passed as Boolean.TRUE here, unlike the null used on the terms screen.
        setupToolbar(relativeLayout, getUserCtrl().getAccount().getSightNms(), true, Boolean.TRUE, false, this);
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields an empty string; without any arguments, url keeps its earlier
            // value, which starts out empty.
            String string = bundle.getString("bundle_data", "");
            ErrorReporter.checkExpression(string, "it.getString(Constants.bundle_data,\"\")");
            this.url = string;
        }
        BaseActivity activity = this.baseActivity;
        FragmentAggregator aggregator = this.fragmentAggregator;
        if (aggregator == null) {
            ErrorReporter.throwUninitialized("fragmentAggregator");
            throw null;
        }
        // The fragment itself goes to DateUtils.execute as a DeferredTaskRunnable in mode 24,
        // together with its activity and aggregator.
        DateUtils.execute(activity, aggregator, new tasks.DeferredTaskRunnable(24, this));
    }

    @Override
    public final void goBack() {
        ComponentActivity activity = this.baseActivity;
        if (activity != null) {
            // With no activity attached, the back request is ignored.
            activity.onBackPressed();
        }
    }

    @Override
    public final void onRetry() {
        FragmentAggregator aggregator = this.fragmentAggregator;
        if (aggregator == null) {
            ErrorReporter.throwUninitialized("fragmentAggregator");
            throw null;
        }
        // A retry opens the menu; the page itself is not reloaded here.
        aggregator.openMenu();
    }

    @Override
    public final void bindViewModel(BaseViewModel baseViewModel) {
        // Nothing on this screen observes the view model
    }

    /**
     * Same lookup as on the terms screen: a cache hit is returned, and a miss is searched in the
     * root view and stored only when found, so null results are retried.
     */
    public final View findCachedViewById(int i) {
        LinkedHashMap map = cachedViews;
        View view = (View) map.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(i);
                if (view != null) {
                    map.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Each step fetches the web view through the cache and is skipped if it is absent, yet
     * showLoading still runs. Hiding it again is left to onStop and the page client, not to this
     * method.
     */
    public final void loadWebPage() {
        WebView webView = (WebView) findCachedViewById(R.id.webView);
        if (webView != null) {
            // Loading starts before the settings and clients below are applied; all of them go to
            // the same cached view within this call.
            webView.loadUrl(this.url);
        }
        WebView webView2 = (WebView) findCachedViewById(R.id.webView);
        if (webView2 != null) {
            // The initial scale is given in percent, so 1 requests the smallest starting zoom;
            // with overview mode and the wide viewport below, the page opens zoomed out.
            webView2.setInitialScale(1);
        }
        WebView webView3 = (WebView) findCachedViewById(R.id.webView);
        WebSettings settings = webView3 != null ? webView3.getSettings() : null;
        if (settings != null) {
            settings.setLoadWithOverviewMode(true);
        }
        WebView webView4 = (WebView) findCachedViewById(R.id.webView);
        WebSettings settings2 = webView4 != null ? webView4.getSettings() : null;
        if (settings2 != null) {
            settings2.setUseWideViewPort(true);
        }
        WebView webView5 = (WebView) findCachedViewById(R.id.webView);
        WebSettings settings3 = webView5 != null ? webView5.getSettings() : null;
        if (settings3 != null) {
            // Scripts on the loaded page can run only with JavaScript enabled.
            settings3.setJavaScriptEnabled(true);
        }
        WebView webView6 = (WebView) findCachedViewById(R.id.webView);
        if (webView6 != null) {
            // The scrollbars are drawn over the content at the view's edge and, with fading turned
            // off below, stay visible.
            webView6.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        }
        WebView webView7 = (WebView) findCachedViewById(R.id.webView);
        if (webView7 != null) {
            webView7.setScrollbarFadingEnabled(false);
        }
        WebView webView8 = (WebView) findCachedViewById(R.id.webView);
        if (webView8 != null) {
            webView8.setWebChromeClient(new WebChromeClient());
        }
        WebView webView9 = (WebView) findCachedViewById(R.id.webView);
        if (webView9 != null) {
            // A new MyPageWebViewClient in mode 1 replaces the client on every call.
            webView9.setWebViewClient(new MyPageWebViewClient(this, 1));
        }
        showLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState messageState) {
        // Each event with muted equal to true reruns loadWebPage in full, so the page is loaded
        // again and the settings and clients are set again; null or false is ignored.
        if (messageState != null) {
            Boolean bool = messageState.muted;
            if (bool != null && bool) {
                loadWebPage();
            }
        }
    }
}
