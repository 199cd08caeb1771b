/*
 * Shows the account's QR code screen. onCreateView wires the dependencies and a SettingViewModel,
 * setupView builds the toolbar and schedules loadQrCode through DateUtils.execute, and
 * bindViewModel passes each qrCodeUrl value to ObserverCallback kind 8. loadQrCode sends the fetch
 * through the view model with SettingCallback kind 1, unless the session's warningShown flag is
 * set; in that case it only clears the flag. While the fragment is started, a MessageState with
 * muted true from EventBus starts another load.
 */
package app.notice3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;

import jp.ptsc.mypage.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountSession;
import app.chat.MessageState;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.notice2.SettingCallback;
import app.notice2.SettingViewModel;

import db.BaseActivity;
import db.BaseFragment2;
import db.BaseViewModel;

import k7.ObserverCallback;

import app.livedata.LiveEvent;


import app.util.DateUtils;

import app.navigation.FragmentAggregator;

import app.domain.SettingRepository;

import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;

import app.common.ErrorReporter;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class QrCodeFragment extends BaseFragment2 implements ToolbarHost, ToolbarCallback {
    public static final int DEFAULT_KEY;
    public ViewModelFactory viewModelFactory;
    public FragmentAggregator fragmentAggregator;
    /**
     * Maps view ids to found views; initLayout clears it when the view is destroyed, so lookups
     * reach the new hierarchy.
     */
    public final LinkedHashMap viewCache;
    /**
     * As a Lazy, the component is resolved once and reused when onCreateView runs again for a new
     * view.
     */
    public final Lazy lazyComponent = ErrorReporter.lazyInjector(this, false);

    static {
        DEFAULT_KEY = 0;
    }

    public QrCodeFragment() {
        super(R.layout.qr_code_layout);
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ErrorReporter.checkParameter(layoutInflater, "inflater");
        // Injection happens here, before super.onCreateView, so userCtrl, viewModelFactory,
        // fragmentAggregator and viewModel are assigned before the view exists and before
        // setupView reads the session and aggregator.
        ActivityBinding component = (ActivityBinding) lazyComponent.getValue();
        AppComponent appComponent = component.appComponent;
        userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        fragmentAggregator = component.createAggregator();
        ViewModelFactory factory = this.viewModelFactory;
        // throw null raises a NullPointerException if failUninitialized returns, so no view model
        // is created without a factory.
        if (factory == null) {
            ErrorReporter.failUninitialized("viewModelFactory");
            throw null;
        }
        Class<SettingViewModel> cls = SettingViewModel.class;
        // The provider keeps one SettingViewModel for this fragment and returns the same instance
        // on later calls.
        ViewModel model = new ViewModelProvider(this, factory).get(cls);
        ErrorReporter.checkExpression(model, "of(this, viewModelFactory).get(T::class.java)");
        viewModel = (BaseViewModel) model;
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            // An EventBusException from unregistering is printed, so initLayout still runs.
            EventBus.getDefault().unregister(this);
        } catch (EventBusException localEventBusException) {
            localEventBusException.printStackTrace();
        }
        initLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // Pairs with the unregister in onDestroyView. EventBus throws EventBusException on a second
            // register of the same subscriber; it is printed and ignored.
            EventBus.getDefault().register(this);
        } catch (EventBusException localEventBusException) {
            localEventBusException.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        // Called first on every stop, whether or not a fetch started by loadQrCode is still
        // pending.
        hideLoading();
        super.onStop();
    }

    @Override
    public final void initLayout() {
        viewCache.clear();
    }

    @Override
    public final void setupToolbar(RelativeLayout relativeLayout, String str, boolean z, Boolean bool, boolean z2, ToolbarCallback toolbarCallback) {
        // Delegates to the interface's shared default implementation, with this fragment as host.
        ToolbarHost.DefaultImpls.setupToolbar(this, relativeLayout, str, z, bool, z2, toolbarCallback);
    }

    @Override
    public final void setupView(View view) {
        ErrorReporter.checkParameter(view, "view");
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.scToolbar);
        ErrorReporter.checkExpression(relativeLayout, "scToolbar");
        // The toolbar title comes from the account's getSightNms, and this fragment is passed as
        // its ToolbarCallback.
        setupToolbar(relativeLayout, getUserCtrl().getAccount().getSightNms(), false, Boolean.TRUE, false, this);
        BaseActivity baseActivity = this.baseActivity;
        FragmentAggregator fragmentAggregator = this.fragmentAggregator;
        if (fragmentAggregator != null) {
            // ReloadRunnable kind 0 calls loadQrCode. A missing fragmentAggregator throws
            // instead of skipping.
            DateUtils.execute(baseActivity, fragmentAggregator, new ReloadRunnable(this, 0));
        } else {
            ErrorReporter.failUninitialized("fragmentAggregator");
            throw null;
        }
    }

    @Override
    public final void goBack() {
    }

    @Override
    public final void onRetry() {
        // Retry opens the menu through the aggregator; a missing aggregator throws.
        FragmentAggregator fragmentAggregator = this.fragmentAggregator;
        if (fragmentAggregator != null) {
            fragmentAggregator.openMenu();
        } else {
            ErrorReporter.failUninitialized("fragmentAggregator");
            throw null;
        }
    }

    @Override
    public final void bindViewModel(BaseViewModel baseViewModel) {
        LiveEvent liveEvent;
        SettingViewModel settingViewModel = (SettingViewModel) baseViewModel;
        if (settingViewModel != null) {
            liveEvent = settingViewModel.qrCodeUrl;
            // Nothing is bound when the view model or its qrCodeUrl is null.
            if (liveEvent != null) {
                liveEvent.observe(this, new ObserverCallback(8, this));
            }
        }
    }

    /**
     * The id is looked up in viewCache first, then under getView(). Only non-null results are cached, and
     * null is returned when getView() is null or lacks the id.
     */
    public final View findCachedView(int i) {
        LinkedHashMap map = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = (View) map.get(valueOf);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                if (view != null) {
                    map.put(valueOf, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final void loadQrCode() {
        // warningShown works as a one-shot skip: when it is true, this call only resets it to
        // false. Example: with the flag set, the first call returns early and the next call
        // fetches.
        if (getUserCtrl().warningShown) {
            getUserCtrl().warningShown = false;
            return;
        }
        SettingViewModel settingViewModel = (SettingViewModel) viewModel;
        if (settingViewModel != null) {
            String rootUrl = getUserCtrl().getAccount().getRootUrl();
            int tsuchId = getUserCtrl().getAccount().getTsuchId();
            ErrorReporter.checkParameter(rootUrl, "host");
            SettingRepository repository = settingViewModel.useCase;
            settingViewModel.subscribeWithCallback(repository.api.fetchQrCode(rootUrl, tsuchId), new SettingCallback(settingViewModel, 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState messageState) {
        // Only muted true starts a reload; ThreadMode.MAIN delivers the event on the main thread.
        if (messageState != null) {
            Boolean bool = messageState.muted;
            if (bool != null && bool.booleanValue()) {
                loadQrCode();
            }
        }
    }
}
