/*
 * Shows the password-reset form and sends it through a ClickDispatcher of kind 3 bound to this
 * fragment. onCreateView pulls the session, view-model factory and FragmentAggregator from the
 * lazily built ActivityBinding and creates the AccountViewModel before the base class inflates the
 * layout. bindViewModel then watches the view model's notice and server-error streams with
 * PasswordResetObserver kinds 0 and 1. Views are looked up once and kept in viewCache, which is
 * emptied when the view is destroyed.
 */
package app.notice3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import app.di.ActivityBinding;
import app.di.ViewModelFactory;
import app.navigation.FragmentAggregator;
import app.notice2.AccountViewModel;
import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;
import db.BaseFragment2;
import db.BaseViewModel;
import jp.ptsc.mypage.R;
import kotlin.Lazy;

/**
 * The password-reset screen, opened from the login screen: school id, member id and e-mail are sent
 * (ClickDispatcher 3); the server mails a new password.
 */
public final class ResetPasswordFragment extends BaseFragment2 implements ToolbarHost, ToolbarCallback {
    public static final int DEFAULT_ID = 0;
    public FragmentAggregator fragmentAggregator;
    public final Lazy componentLazy = app.common.ErrorReporter.lazyInjector(this, true);
    /**
     * Keyed by view id; it holds views of the current hierarchy only, because onDestroyView
     * empties it.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public ResetPasswordFragment() {
        super(R.layout.reset_password_layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityBinding binding = (ActivityBinding) componentLazy.getValue();
        userCtrl = (app.account.AccountSession) binding.appComponent.userControllerProvider.get();
        ViewModelFactory factory = (ViewModelFactory) binding.appComponent.componentMapProvider.get();
        fragmentAggregator = binding.createAggregator();
        // The owner is this fragment, so the AccountViewModel lives as long as the fragment, not
        // the activity.
        viewModel = new ViewModelProvider(this, factory).get(AccountViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed drops its views; without it getCachedView would
        // return detached views to the next hierarchy.
        initLayout();
    }

    @Override
    public void initLayout() {
        viewCache.clear();
    }

    @Override
    public void setupToolbar(RelativeLayout toolbar, String title, boolean back, Boolean rightIcon, boolean header, ToolbarCallback callback) {
        ToolbarHost.DefaultImpls.setupToolbar(this, toolbar, title, back, rightIcon, header, callback);
    }

    @Override
    public void setupView(View view) {
        // A null rightIcon hides the right button, so onRetry is never reached from this toolbar;
        // the back arrow is shown and calls goBack.
        setupToolbar((RelativeLayout) getCachedView(R.id.scToolbar), getString(R.string.toolbar_title_reset_password), true, null, true, this);
        getCachedView(R.id.btnResetPassword).setOnClickListener(new ClickDispatcher(3, this));
    }

    @Override
    public void bindViewModel(BaseViewModel baseViewModel) {
        AccountViewModel accountViewModel = (AccountViewModel) baseViewModel;
        if (accountViewModel != null) {
            accountViewModel.noticeEvent.observe(this, new PasswordResetObserver(this, 0));
            accountViewModel.serverError.observe(this, new PasswordResetObserver(this, 1));
        }
    }

    @Override
    public void handleThrowable(Throwable throwable) {
        super.handleThrowable(throwable);
        // The base class has already handled the error; an unknown host additionally opens the
        // connection-error screen over this one.
        if (throwable instanceof UnknownHostException) {
            fragmentAggregator.showConnectionError();
        }
    }

    @Override
    public void goBack() {
        // With no activity attached, back does nothing.
        if (baseActivity != null) {
            baseActivity.onBackPressed();
        }
    }

    @Override
    public void onRetry() {
    }

    public View getCachedView(int id) {
        View view = viewCache.get(id);
        // With no current view the lookup returns null and caches nothing; an id that is not found
        // is searched again on the next call.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
