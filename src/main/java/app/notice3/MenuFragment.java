/*
 * Shows the settings menu screen, whose layout id menu_layout is passed to the base class and
 * whose views are looked up through a per-fragment cache. onCreateView pulls the user controller,
 * view-model factory and fragment aggregator from the injected component and creates the
 * AccountViewModel before the base class builds the view. setupView builds the toolbar, wires the
 * four menu rows to SettingsMenuClickListener indexes 0 to 3 and sets the version text. The cache
 * is emptied when the view is destroyed.
 */
package app.notice3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;

import app.account.AccountSession;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.notice2.AccountViewModel;
import db.BaseFragment;
import db.BaseFragment2;
import db.BaseViewModel;
import app.common.ErrorReporter;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import jp.ptsc.mypage.R;
import app.navigation.FragmentAggregator;
import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;

import vn.com.calsazo.androidapp.view.AppVersionNameTextView;
import vn.com.calsazo.androidapp.view.ItemMenuLayout;

public final class MenuFragment extends BaseFragment2 implements ToolbarHost, ToolbarCallback {
    public static final int DEFAULT_MODE;
    public ViewModelFactory viewModelFactory;
    public FragmentAggregator fragmentAggregator;
    /**
     * Maps view ids to views found in the current layout; getCachedView fills it and initLayout
     * empties it.
     */
    public final LinkedHashMap viewCache;
    /**
     * Resolves the injected component on its first getValue, which onCreateView triggers.
     */
    public final Lazy componentLazy = ErrorReporter.lazyInjector(this, false);

    static {
        DEFAULT_MODE = 0;
    }

    public MenuFragment() {
        super(R.layout.menu_layout);
        this.viewCache = new LinkedHashMap();
    }

    // True when called again within one second of the last accepted click.
    public static boolean isRapidClick() {
        // lastActionTime is a static in BaseFragment, so every caller shares one window. With the
        // last accepted click at 10,000 ms, a call at 10,800 returns true and keeps the stamp,
        // while a call at 11,001 returns false and moves the stamp. A gap of exactly 1000 ms still
        // counts as rapid.
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = BaseFragment.lastActionTime;
        boolean rapid = true;
        if (currentTimeMillis - lastTime > 1000) {
            BaseFragment.lastActionTime = currentTimeMillis;
            rapid = false;
        }
        return rapid;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ErrorReporter.checkParameterNotNull(inflater, "inflater");
        ActivityBinding component = (ActivityBinding) this.componentLazy.getValue();
        AppComponent appComponent = component.appComponent;
        // The user controller and factory come from AppComponent providers, and the aggregator
        // comes from component.createAggregator on each onCreateView call.
        this.userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        this.viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        this.fragmentAggregator = component.createAggregator();
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            // The provider is scoped to this fragment, so it returns the AccountViewModel held in
            // this fragment's store. The result is kept as viewModel before the base class builds
            // the view.
            ViewModel vm = new ViewModelProvider(this, viewModelFactory).get(AccountViewModel.class);
            ErrorReporter.checkValueNotNull(vm, "of(this, viewModelFactory).get(T::class.java)");
            this.viewModel = (BaseViewModel) vm;
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // A null factory ends view creation here instead of returning a view.
        ErrorReporter.throwUninitialized("viewModelFactory");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after super.onDestroyView(), so later lookups search getView() again instead of
        // returning views cached from the earlier layout.
        initLayout();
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
        RelativeLayout scToolbar = (RelativeLayout) getCachedView(R.id.scToolbar);
        ErrorReporter.checkValueNotNull(scToolbar, "scToolbar");
        // The toolbar title is the account's getSightNms value with back enabled, and this
        // fragment receives the toolbar callbacks.
        setupToolbar(scToolbar, getUserCtrl().getAccount().getSightNms(), true, null, false, this);
        ((ItemMenuLayout) getCachedView(R.id.tvChoiceSchool)).setOnClickListener(new SettingsMenuClickListener(this, 0));
        ((ItemMenuLayout) getCachedView(R.id.tvTermOfService)).setOnClickListener(new SettingsMenuClickListener(this, 1));
        ((ItemMenuLayout) getCachedView(R.id.tvPrivacy)).setOnClickListener(new SettingsMenuClickListener(this, 2));
        ((ItemMenuLayout) getCachedView(R.id.tvLicense)).setOnClickListener(new SettingsMenuClickListener(this, 3));
        ((AppVersionNameTextView) getCachedView(R.id.textAppVersion)).setText("Ver.1.6.0");
    }

    @Override
    public final void goBack() {
        ComponentActivity activity = this.baseActivity;
        if (activity != null) {
            // Back is passed to the host activity and skipped when baseActivity is null.
            activity.onBackPressed();
        }
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void bindViewModel(BaseViewModel baseViewModel) {
        // The view model is only cast; this screen observes no LiveData.
        AccountViewModel accountViewModel = (AccountViewModel) baseViewModel;
    }

    /**
     * Only found views are cached. A missing id is searched again on every call, and the method
     * returns null when getView() is null or the id is absent.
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
}
