/*
 * Shows the session's accounts in a two-column grid and lets the user remove one or switch to one.
 * onCreateView takes the session, the view-model factory and the navigation aggregator from the
 * injected component and builds an AccountViewModel. setupView then fills the list, either from
 * JSON passed in the arguments or by deferring a load. bindViewModel routes the view model's four
 * LiveEvents to LoginInfoObserver2 cases 0 to 3, which read and change accountList, removeIndex,
 * toolbarPending and selectedTsuchId directly. Between onStart and onDestroyView, EventBus
 * MessageState posts either reload the login info or close the activity.
 */
package app.notice3;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jp.ptsc.mypage.R;

import app.account.AccountSession;
import adapters.AccountAdapter;
import db.BaseActivity;
import db.BaseFragment2;
import db.BaseViewModel;
import db.SubFragmentHider;
import app.chat.ActionCallback;
import app.chat.MessageState;
import app.common.AppLogger;
import app.common.ErrorReporter;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.decor.SpacingItemDecoration;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.json.JsonParser;
import app.notice.AccountListener;
import app.livedata.LiveEvent;
import app.navigation.FragmentAggregator;
import app.notice2.AccountViewModel;
import app.notice2.LoginCallback;
import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;
import app.util.DateUtils;

import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.LoginInfoResponse;
import vn.com.calsazo.androidapp.view.TextButtonView;

public final class AccountListFragment extends BaseFragment2 implements ToolbarHost, ToolbarCallback, AccountListener, ActionCallback {
    public static final int DEFAULT_ID = 0;
    public AccountAdapter adapter;
    public FragmentAggregator fragmentAggregator;
    /**
     * onSelected sets this when the account being removed is the session's current one.
     * LoginInfoObserver2 case 2 reads it after the removal to clear the session and restyle the
     * toolbar, then resets it to false.
     */
    public boolean toolbarPending;
    public ViewModelFactory viewModelFactory;
    /**
     * tsuchId of the account that onSelected most recently sent for removal.
     */
    public int removeTarget;
    /**
     * Accounts in display order, with the current account first. The same ArrayList instance is
     * passed to adapter.setItems each time and is edited in place by LoginInfoObserver2 case 2.
     */
    public final ArrayList<AccountDTO> accountList = new ArrayList<>();
    public final Lazy componentHolder = ErrorReporter.lazyInjector(this, true);
    /**
     * Maps a view id to the View that findViewCached found. initLayout empties it when the view is
     * destroyed, so a recreated view hierarchy is looked up afresh.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Position in accountList that LoginInfoObserver2 case 2 removes when a removal result
     * arrives.
     */
    public int removeIndex;
    /**
     * tsuchId of the account to switch to. A value of -1 means none, and LoginInfoObserver2 case 1
     * never matches while it is -1.
     */
    public int selectedTsuchId = -1;

    public AccountListFragment() {
        super(R.layout.list_account_layout);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ErrorReporter.checkNotNullParameter(layoutInflater, "inflater");
        // The session, the view-model factory and the aggregator are all set here, before
        // super.onCreateView, so anything that call triggers can already use them.
        ActivityBinding activityBinding = (ActivityBinding) this.componentHolder.getValue();
        AppComponent appComponent = activityBinding.appComponent;
        this.userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        this.viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        this.fragmentAggregator = activityBinding.createAggregator();
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            // A ViewModelProvider scoped to this fragment returns the same AccountViewModel
            // instance for it until the fragment is finally destroyed.
            ViewModel created = new ViewModelProvider(this, viewModelFactory).get(AccountViewModel.class);
            ErrorReporter.checkNotNullExpressionValue(created, "of(this, viewModelFactory).get(T::class.java)");
            this.viewModel = (BaseViewModel) created;
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        // Reached only when no factory was provided. The helper throws, and the throw null after
        // it only ends the method, raising a NullPointerException should the helper ever return.
        ErrorReporter.throwUninitializedProperty("viewModelFactory");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        try {
            // Pairs with the register in onStart. Any EventBusException is printed rather than
            // propagated.
            EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onDestroyView();
        // Dropping the cached views here stops findViewCached from handing back views of the
        // destroyed hierarchy when the fragment later builds a new one.
        initLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // onStart can run again after onStop while the view still exists. EventBus throws
            // EventBusException when an already registered subscriber registers again, and the
            // catch prints it and carries on.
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
    public final void goBack() {
        // A SubFragmentHider is posted only when a current account exists (tsuchId not 0) and the
        // large sub-fragment container is VISIBLE (0). Its 250 ms delay makes it run after the
        // back press below.
        if (getUserCtrl().getAccount().getTsuchId() != 0) {
            BaseActivity baseActivity = this.baseActivity;
            if (baseActivity != null && ((FrameLayout) baseActivity.findViewOf(R.id.container_large_sub_fragment)).getVisibility() == 0) {
                new Handler().postDelayed(new SubFragmentHider(baseActivity, 2), 250L);
            }
        }
        ComponentActivity componentActivity = this.baseActivity;
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onSelected(int tsuchId) {
        this.removeTarget = tsuchId;
        // The flag is raised only when the account being removed is the session's current account.
        if (getUserCtrl().getAccount().getTsuchId() == this.removeTarget) {
            this.toolbarPending = true;
        }
        this.removeTarget = tsuchId;
        AccountViewModel accountViewModel = (AccountViewModel) this.viewModel;
        if (accountViewModel != null) {
            // The removal request goes through the view model with a LoginCallback of kind 2.
            // accountList is not changed here; it changes in LoginInfoObserver2 case 2, which is
            // bound to errorEvent.
            accountViewModel.subscribeWithCallback(accountViewModel.useCase.api.remove(tsuchId), new LoginCallback(accountViewModel, 2));
        }
    }

    @Override
    public final void setupView(View view) {
        ErrorReporter.checkNotNullParameter(view, "view");
        // A new adapter is built on every setupView call, with this fragment as its listener.
        this.adapter = new AccountAdapter(getContext(), this);
        ((RecyclerView) findViewCached(R.id.recycle)).setHasFixedSize(true);
        // findViewCached returns null when getView() is null, and these calls dereference its
        // result, so setupView must run only after the view exists.
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycle);
        // A grid of two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ((RecyclerView) findViewCached(R.id.recycle)).setAdapter(this.adapter);
        ((RecyclerView) findViewCached(R.id.recycle)).addItemDecoration(new SpacingItemDecoration(requireContext()));
        // Without arguments, neither the toolbar nor the add-login button is set up.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When bundle_data is true, the toolbar gets a back arrow, this fragment as its
            // callback, and OptionClickListener kind 0 on the add button. When it is false, there
            // is no back arrow, no callback, and kind 1.
            if (bundle.getBoolean("bundle_data")) {
                RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.scToolbar);
                ErrorReporter.checkNotNullExpressionValue(relativeLayout, "scToolbar");
                String title = getString(R.string.toolbar_title_login_addition);
                ErrorReporter.checkNotNullExpressionValue(title, "getString(R.string.toolbar_title_login_addition)");
                setupToolbar(relativeLayout, title, true, null, false, this);
                ((TextButtonView) findViewCached(R.id.btnLoginAddition)).setOnClickListener(new OptionClickListener(this, 0));
            } else {
                RelativeLayout relativeLayout2 = (RelativeLayout) findViewCached(R.id.scToolbar);
                ErrorReporter.checkNotNullExpressionValue(relativeLayout2, "scToolbar");
                String title2 = getString(R.string.toolbar_title_login_addition);
                ErrorReporter.checkNotNullExpressionValue(title2, "getString(R.string.toolbar_title_login_addition)");
                setupToolbar(relativeLayout2, title2, false, null, false, null);
                ((TextButtonView) findViewCached(R.id.btnLoginAddition)).setOnClickListener(new OptionClickListener(this, 1));
            }
            // bundle_data_1 holds a LoginInfoResponse as JSON. When present, it replaces
            // accountList through setAccounts.
            String string = bundle.getString("bundle_data_1");
            if (string != null) {
                setAccounts((LoginInfoResponse) JsonParser.fromJson(LoginInfoResponse.class, string));
            }
        }
        // accountList is a field that survives onDestroyView, so a list filled earlier is shown at
        // once on a recreated view. Only an empty list makes a DeferredTaskRunnable of kind 18 go
        // to DateUtils.execute.
        ArrayList<AccountDTO> arrayList = this.accountList;
        if (arrayList.isEmpty()) {
            DateUtils.execute(this.baseActivity, getFragmentAggregator(), new tasks.DeferredTaskRunnable(18, this));
            return;
        }
        AccountAdapter accountAdapter = this.adapter;
        if (accountAdapter != null) {
            accountAdapter.setItems(arrayList);
        }
    }

    @Override
    public final void bindViewModel(BaseViewModel baseViewModel) {
        LiveEvent serverErrorEvent;
        LiveEvent errorEvent;
        LiveEvent loginInfoEvent;
        LiveEvent loginInfoReadyEvent;
        AccountViewModel accountViewModel = (AccountViewModel) baseViewModel;
        // Each LiveEvent maps to one LoginInfoObserver2 case. loginInfoReadyEvent goes to 0 (fill
        // the list), loginInfoEvent to 1 (switch to selectedTsuchId), errorEvent to 2 (apply a
        // removal) and serverError to 3, which that class handles in its default branch. A null
        // view model or event is skipped.
        if (accountViewModel != null && (loginInfoReadyEvent = accountViewModel.loginInfoReadyEvent) != null) {
            loginInfoReadyEvent.observe(this, new LoginInfoObserver2(this, 0));
        }
        if (accountViewModel != null && (loginInfoEvent = accountViewModel.loginInfoEvent) != null) {
            loginInfoEvent.observe(this, new LoginInfoObserver2(this, 1));
        }
        if (accountViewModel != null && (errorEvent = accountViewModel.errorEvent) != null) {
            errorEvent.observe(this, new LoginInfoObserver2(this, 2));
        }
        if (accountViewModel != null && (serverErrorEvent = accountViewModel.serverError) != null) {
            serverErrorEvent.observe(this, new LoginInfoObserver2(this, 3));
        }
    }

    @Override
    public final void handleThrowable(Throwable throwable) {
        ErrorReporter.checkNotNullParameter(throwable, "throwable");
        super.handleThrowable(throwable);
        // After the base handling, an UnknownHostException (raised when a host name cannot be
        // resolved) also opens the aggregator's connection-error screen.
        if (throwable instanceof UnknownHostException) {
            getFragmentAggregator().showConnectionError();
        }
    }

    // Looks a view up in the fragment's root view once and caches it by id.
    public final View findViewCached(int id) {
        // Only found views are stored. An id that finds nothing is looked up again on every call,
        // and null is returned both then and when there is no view yet.
        LinkedHashMap linkedHashMap = this.viewCache;
        Object cached = linkedHashMap.get(Integer.valueOf(id));
        if (cached != null) {
            return (View) cached;
        }
        View view = getView();
        if (view != null) {
            Object findViewById = view.findViewById(id);
            if (findViewById != null) {
                View view2 = (View) findViewById;
                linkedHashMap.put(Integer.valueOf(id), findViewById);
                return view2;
            }
            return null;
        }
        return null;
    }

    /**
     * The field is set in onCreateView; calling this before then throws through
     * throwUninitializedProperty.
     */
    public final FragmentAggregator getFragmentAggregator() {
        FragmentAggregator fragmentAggregator = this.fragmentAggregator;
        if (fragmentAggregator != null) {
            return fragmentAggregator;
        }
        ErrorReporter.throwUninitializedProperty("fragmentAggregator");
        throw null;
    }

    public final void setAccounts(LoginInfoResponse loginInfoResponse) {
        // The list is cleared and refilled from scratch, so entries missing from the new response
        // disappear. getLogins() must not be null, because its iterator is used directly.
        ArrayList<AccountDTO> arrayList = this.accountList;
        arrayList.clear();
        Iterable logins = loginInfoResponse.getLogins();
        ArrayList arrayList2 = new ArrayList();
        Iterator iterator = logins.iterator();
        while (iterator.hasNext()) {
            AccountDTO accountDTO = (AccountDTO) iterator.next();
            StringBuilder sb = new StringBuilder();
            sb.append(accountDTO.getTsuchId());
            sb.append(" & ");
            sb.append(getUserCtrl().getAccount().getTsuchId());
            // Logs each pair as entry id & current id, for example 5 & 7.
            AppLogger.log(sb.toString());
            // The current account goes first, the others are copied
            if (accountDTO.getTsuchId() == getUserCtrl().getAccount().getTsuchId()) {
                // Example: logins with tsuchIds 5, 7 and 9 and current id 7 give 7, 5, 9. Here 7
                // is the response's own object, while 5 and 9 come from copyAccount(). If several
                // entries matched, each later match would be pushed in front of the earlier ones.
                arrayList2.add(0, accountDTO);
            } else {
                arrayList2.add(accountDTO.copyAccount());
            }
        }
        // The new order is built in a separate list first and then added in one step.
        arrayList.addAll(arrayList2);
        AccountAdapter accountAdapter = this.adapter;
        if (accountAdapter != null) {
            accountAdapter.setItems(arrayList);
        }
    }

    @Override
    public final void setupToolbar(RelativeLayout toolbar, String title, boolean back, Boolean rightIcon, boolean header, ToolbarCallback callback) {
        // Delegates to the interface's shared implementation, passing this fragment as the host.
        ToolbarHost.DefaultImpls.setupToolbar(this, toolbar, title, back, rightIcon, header, callback);
    }

    /**
     * ThreadMode.MAIN delivers posts on the main thread, so the view-model and activity calls here
     * need no hand-off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState messageState) {
        AppLogger.log("Even Bus: " + (messageState != null ? messageState.muted : null));
        if (messageState != null) {
            Boolean muted = messageState.muted;
            // A muted value of TRUE reloads the current login info through the view model. FALSE
            // or null does nothing in this branch.
            if (muted != null && muted.booleanValue()) {
                AccountViewModel accountViewModel = (AccountViewModel) this.viewModel;
                if (accountViewModel != null) {
                    AccountViewModel.loadCurrentLoginInfo$default(accountViewModel, false, false, 3);
                }
            }
        }
        if (messageState != null) {
            Boolean selected = messageState.selected;
            // Any non-null selected value, TRUE or FALSE, closes the host activity; the
            // booleanValue call does not affect the choice.
            if (selected != null) {
                selected.booleanValue();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
