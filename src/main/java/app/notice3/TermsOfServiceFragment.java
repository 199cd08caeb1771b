/*
 * Shows either the privacy policy or the terms of service, chosen by the int bundle_data argument,
 * which setupView stores in pageType: 2 picks the privacy policy and anything else the terms.
 * onCreateView must come first, since it takes the account session, view model factory and
 * aggregator from the activity's app component and builds the SettingViewModel that the later
 * steps use. setupView then titles the toolbar and starts a TsuchRefreshTask through
 * DateUtils.execute, and bindViewModel observes the matching LiveEvent. While the fragment is
 * registered on EventBus, a MessageState with muted true fetches the selected page again.
 */
package app.notice3;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import app.common.AppLogger;
import app.common.ErrorReporter;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.domain.SettingRepository;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.livedata.LiveEvent;
import app.navigation.FragmentAggregator;
import app.notice2.SettingCallback;
import app.notice2.SettingViewModel;
import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;
import app.util.DateUtils;
import db.BaseActivity;
import db.BaseFragment2;
import db.BaseViewModel;
import jp.ptsc.mypage.R;

public final class TermsOfServiceFragment extends BaseFragment2 implements ToolbarHost, ToolbarCallback {
    public static final int COMPANION;
    public ViewModelFactory viewModelFactory;
    /**
     * Set in onCreateView; setupView and handleThrowable throw through throwUninitialized if it is
     * still null.
     */
    public FragmentAggregator fragmentAggregator;
    /**
     * View cache keyed by view id, filled by findCachedViewById and emptied by initLayout.
     */
    public final LinkedHashMap cachedViews;
    /**
     * Resolved on its first getValue, which happens in onCreateView.
     */
    public final Lazy activityBinding = ErrorReporter.lazyInjector(this, false);
    // 2 shows the privacy policy, any other value the terms of service
    public int pageType = 1;

    static {
        COMPANION = 0;
    }

    public TermsOfServiceFragment() {
        super(R.layout.term_of_service_layout);
        cachedViews = new LinkedHashMap();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ErrorReporter.checkParameter(layoutInflater, "inflater");
        ActivityBinding binding = (ActivityBinding) activityBinding.getValue();
        AppComponent appComponent = binding.appComponent;
        // userCtrl and viewModel are fields of the base class, filled here so the later lifecycle
        // steps can read them.
        userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        this.viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        fragmentAggregator = binding.createAggregator();
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            ErrorReporter.throwUninitialized("viewModelFactory");
            throw null;
        }
        // With this fragment as the store owner, the provider returns the SettingViewModel already
        // kept for the fragment, or creates one through the factory.
        ViewModel model = new ViewModelProvider(this, viewModelFactory).get(SettingViewModel.class);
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
        // Clearing the cache when the view is destroyed keeps views from the old hierarchy from
        // being returned once a new view is created.
        initLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // Registering again while still registered makes EventBus throw; the exception is
            // printed and the fragment stays registered.
            EventBus.getDefault().register(this);
        } catch (EventBusException e2) {
            e2.printStackTrace();
        }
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
        BaseBundle bundle = getArguments();
        // Without arguments, pageType keeps its current value and neither the toolbar nor the
        // refresh task is set up.
        if (bundle != null) {
            BaseActivity activity;
            FragmentAggregator aggregator;
            TsuchRefreshTask refreshTask;
            // The assignment inside the test stores the argument for bindViewModel and
            // onMessageEvent; getInt yields 0 for a missing key, which goes to the terms branch.
            if ((pageType = bundle.getInt("bundle_data")) == 2) {
                RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.scToolbar);
                ErrorReporter.checkExpression(relativeLayout, "scToolbar");
                String title = getString(R.string.toolbar_title_privacy_policy);
                ErrorReporter.checkExpression(title, "getString(R.string.toolbar_title_privacy_policy)");
                setupToolbar(relativeLayout, title, true, null, false, this);
                activity = this.baseActivity;
                aggregator = this.fragmentAggregator;
                if (aggregator == null) {
                    ErrorReporter.throwUninitialized("fragmentAggregator");
                    throw null;
                }
                // Mode 0 of TsuchRefreshTask goes with the privacy page and mode 1 with the terms
                // page.
                refreshTask = new TsuchRefreshTask(this, 0);
            } else {
                RelativeLayout relativeLayout2 = (RelativeLayout) findCachedViewById(R.id.scToolbar);
                ErrorReporter.checkExpression(relativeLayout2, "scToolbar");
                String title = getString(R.string.toolbar_title_terms_of_service);
                ErrorReporter.checkExpression(title, "getString(R.string.toolbar_title_terms_of_service)");
                setupToolbar(relativeLayout2, title, true, null, false, this);
                activity = this.baseActivity;
                aggregator = this.fragmentAggregator;
                if (aggregator == null) {
                    ErrorReporter.throwUninitialized("fragmentAggregator");
                    throw null;
                }
                refreshTask = new TsuchRefreshTask(this, 1);
            }
            DateUtils.execute(activity, aggregator, refreshTask);
        }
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
    public final void handleThrowable(Throwable th) {
        ErrorReporter.checkParameter(th, "throwable");
        super.handleThrowable(th);
        // The base handling runs for every throwable; only an UnknownHostException also shows the
        // connection error.
        if (th instanceof UnknownHostException) {
            FragmentAggregator aggregator = this.fragmentAggregator;
            if (aggregator == null) {
                ErrorReporter.throwUninitialized("fragmentAggregator");
                throw null;
            }
            aggregator.showConnectionError();
        }
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void bindViewModel(BaseViewModel baseViewModel) {
        // The cast fails with ClassCastException for any view model other than a SettingViewModel;
        // null passes the cast and is handled below.
        SettingViewModel settingViewModel = (SettingViewModel) baseViewModel;
        LiveEvent liveEvent;
        PolicyObserver policyObserver;
        // pageType is read at bind time, so the policy stream is observed only if setupView has
        // already stored 2; otherwise terms is observed. A null view model or stream leaves
        // nothing observed.
        if (pageType == 2) {
            if (settingViewModel == null) {
                return;
            }
            liveEvent = settingViewModel.policy;
            if (liveEvent == null) {
                return;
            }
            policyObserver = new PolicyObserver(this, 0);
        } else {
            if (settingViewModel == null) {
                return;
            }
            liveEvent = settingViewModel.terms;
            if (liveEvent == null) {
                return;
            }
            policyObserver = new PolicyObserver(this, 1);
        }
        liveEvent.observe(this, policyObserver);
    }

    /**
     * Returns the cached view for the id, or looks it up in the root view and caches it when
     * found. Misses are not cached, so a lookup before the view exists, or for an absent id,
     * returns null and is retried on the next call.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState messageState) {
        // The log shows the muted value, or null when the event itself is null.
        AppLogger.log("Even Bus: " + (messageState != null ? messageState.muted : null));
        if (messageState != null) {
            Boolean bool = messageState.muted;
            // Only muted equal to true triggers a refetch; null or false is ignored.
            if (bool != null && bool) {
                if (pageType == 2) {
                    SettingViewModel settingViewModel = (SettingViewModel) this.viewModel;
                    if (settingViewModel != null) {
                        String rootUrl = getUserCtrl().getAccount().getRootUrl();
                        // The policy is fetched with the account's tsuch id and root URL.
                        settingViewModel.fetchPolicy(getUserCtrl().getAccount().getTsuchId(), rootUrl);
                    }
                } else {
                    SettingViewModel settingViewModel2 = (SettingViewModel) this.viewModel;
                    if (settingViewModel2 != null) {
                        String rootUrl2 = getUserCtrl().getAccount().getRootUrl();
                        int tsuchId = getUserCtrl().getAccount().getTsuchId();
                        ErrorReporter.checkParameter(rootUrl2, "host");
                        SettingRepository settingRepository = settingViewModel2.useCase;
                        // getClass dereferences the repository, so a null useCase fails here with
                        // a NullPointerException before the request is built.
                        settingRepository.getClass();
                        // The terms request goes straight to the repository's api and is
                        // subscribed with a SettingCallback in mode 2, instead of going through a
                        // view model method as the policy does.
                        settingViewModel2.subscribeWithCallback(settingRepository.api.fetchTerms(rootUrl2, tsuchId), new SettingCallback(settingViewModel2, 2));
                    }
                }
            }
        }
    }
}
