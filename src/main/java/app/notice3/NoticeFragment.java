/*
 * Shows a single notice of the current account and can fetch it again. onCreateView injects the
 * session, the aggregator and a NoticeViewModel. setupView builds the toolbar from the account,
 * reads the notice id and index from the arguments, and posts a RetryRunnable after 300 ms.
 * bindViewModel hands the view model's detail event to an ObserverCallback. showDetail fills the
 * title, date, body and attachment rows, whose taps go through FileDownloadListener, which writes
 * fileUrl back here. While registered on EventBus between onStart and onDestroyView, a muted
 * MessageState refetches the notice by rootUrl, tsuchId and noticeId.
 */
package app.notice3;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jp.ptsc.mypage.R;

import app.account.AccountSession;
import db.BaseFragment2;
import db.BaseViewModel;
import k7.ObserverCallback;
import app.chat.MessageState;
import app.common.AppLogger;
import app.common.ErrorReporter;
import kotlin.Lazy;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.livedata.LiveEvent;
import app.navigation.FragmentAggregator;
import app.notice2.NoticeCallback2;
import app.notice2.NoticeViewModel;
import app.domain.ApiRepository;
import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;
import app.util.DateUtils;
import app.notice.ActionClickListener;
import vn.com.calsazo.androidapp.model.FileIncludeNoticeDTO;
import vn.com.calsazo.androidapp.model.NoticeDTO;
import vn.com.calsazo.androidapp.model.NoticeResponse;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class NoticeFragment extends BaseFragment2 implements ToolbarHost, ToolbarCallback {
    public static final int DEFAULT_ID = 0;
    public FragmentAggregator fragmentAggregator;
    /**
     * Id of the notice shown, read from the bundle_data argument. It is used both in the refetch
     * and in the file download address.
     */
    public int noticeId;
    public int noticeIndex;
    public NoticeListener noticeAdapter;
    public ViewModelFactory viewModelFactory;
    /**
     * Download address of the last tapped attachment, written by FileDownloadListener; empty until
     * the first tap.
     */
    public String fileUrl = "";
    public final Lazy componentHolder = ErrorReporter.lazyInjector(this, false);
    /**
     * Id-to-View cache for findViewCached, cleared in onDestroyView through initLayout.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public NoticeFragment() {
        super(R.layout.notice_layout);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ErrorReporter.checkNotNullParameter(layoutInflater, "inflater");
        // The session, the view-model factory and the aggregator are set before
        // super.onCreateView, so anything that call triggers can use them.
        ActivityBinding activityBinding = (ActivityBinding) this.componentHolder.getValue();
        AppComponent appComponent = activityBinding.appComponent;
        this.userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        this.viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        this.fragmentAggregator = activityBinding.createAggregator();
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            // ViewModelProviders.of scoped to this fragment returns the same NoticeViewModel
            // instance for it until the fragment is finally destroyed.
            ViewModel created = ViewModelProviders.of(this, viewModelFactory).get(NoticeViewModel.class);
            ErrorReporter.checkNotNullExpressionValue(created, "of(this, viewModelFactory).get(T::class.java)");
            this.viewModel = (BaseViewModel) created;
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        // Reached only without a factory. The helper throws, and throw null merely ends the
        // method.
        ErrorReporter.throwUninitializedProperty("viewModelFactory");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        // The base teardown runs before unregistering. The view cache is cleared last, so views of
        // the destroyed hierarchy are not reused.
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        initLayout();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any focused view loses focus on each resume, as it also does in goBack and onRetry.
        Activity activity = getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // EventBus throws EventBusException when this subscriber is already registered, as
            // after a stop/start cycle that keeps the view. The catch prints it.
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
        View currentFocus;
        Activity activity = getActivity();
        if (activity != null && (currentFocus = activity.getCurrentFocus()) != null) {
            currentFocus.clearFocus();
        }
        ComponentActivity componentActivity = this.baseActivity;
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
    }

    @Override
    public final void onRetry() {
        // The aggregator's menu is opened first, and then any focused view loses focus.
        getFragmentAggregator().openMenu();
        Activity activity = getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
        }
    }

    @Override
    public final void setupView(View view) {
        ErrorReporter.checkNotNullParameter(view, "view");
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.scToolbar);
        ErrorReporter.checkNotNullExpressionValue(relativeLayout, "scToolbar");
        // The title is the account's getSightNms, with a back arrow, right icon TRUE and this
        // fragment as callback. findViewCached must return non-null here, so the view has to
        // exist.
        setupToolbar(relativeLayout, getUserCtrl().getAccount().getSightNms(), true, Boolean.TRUE, false, this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without these keys leaves
            // both values at 0.
            this.noticeId = bundle.getInt("bundle_data");
            this.noticeIndex = bundle.getInt("bundle_data_1");
        }
        // RetryRunnable kind 0 runs 300 ms later on the Looper of the thread running setupView.
        new Handler().postDelayed(new RetryRunnable(this, 0), 300L);
    }

    @Override
    public final void bindViewModel(BaseViewModel baseViewModel) {
        LiveEvent liveEvent;
        NoticeViewModel noticeViewModel = (NoticeViewModel) baseViewModel;
        if (noticeViewModel != null && (liveEvent = noticeViewModel.detail) != null) {
            // Values from detail go to ObserverCallback kind 7, with this fragment as lifecycle
            // owner.
            liveEvent.observe(this, new ObserverCallback(7, this));
        }
    }

    @Override
    public final void handleThrowable(Throwable throwable) {
        ErrorReporter.checkNotNullParameter(throwable, "throwable");
        super.handleThrowable(throwable);
        // After the base handling, an UnknownHostException (thrown when a host name cannot be
        // resolved) also opens the connection-error screen.
        if (throwable instanceof UnknownHostException) {
            getFragmentAggregator().showConnectionError();
        }
    }

    // Looks a view up in the fragment's root view once and caches it by id.
    public final View findViewCached(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        // A hit returns the stored View. Only found views are stored, so a missing id is searched
        // again on every call and returns null, as happens before the view exists.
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

    public final FragmentAggregator getFragmentAggregator() {
        // The field is set in onCreateView; calling this before then throws.
        FragmentAggregator fragmentAggregator = this.fragmentAggregator;
        if (fragmentAggregator != null) {
            return fragmentAggregator;
        }
        ErrorReporter.throwUninitializedProperty("fragmentAggregator");
        throw null;
    }

    @Override
    public final void setupToolbar(RelativeLayout toolbar, String title, boolean back, Boolean rightIcon, boolean header, ToolbarCallback callback) {
        ToolbarHost.DefaultImpls.setupToolbar(this, toolbar, title, back, rightIcon, header, callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState messageState) {
        AppLogger.log("Even Bus: " + (messageState != null ? messageState.muted : null));
        if (messageState != null) {
            Boolean muted = messageState.muted;
            // Only a TRUE muted value refetches. The request uses the current account's rootUrl
            // and tsuchId with noticeId and reports through NoticeCallback2 kind 1.
            if (muted != null && muted.booleanValue()) {
                NoticeViewModel noticeViewModel = (NoticeViewModel) this.viewModel;
                if (noticeViewModel != null) {
                    String rootUrl = getUserCtrl().getAccount().getRootUrl();
                    int tsuchId = getUserCtrl().getAccount().getTsuchId();
                    int noticeId = this.noticeId;
                    // The helper rejects a null rootUrl before the request is built.
                    ErrorReporter.checkNotNullParameter(rootUrl, "host");
                    ApiRepository apiRepository = noticeViewModel.useCase;
                    apiRepository.getClass();
                    noticeViewModel.subscribeWithCallback(apiRepository.api.fetchNotice(rootUrl, tsuchId, noticeId), new NoticeCallback2(noticeViewModel, 1));
                }
            }
        }
    }

    /**
     * Shows the notice the server answered (k7.ObserverCallback kind 7 on detail): title, date, body
     * and one row per attachment; tapping a row downloads and opens that file.
     */
    public final void showDetail(NoticeResponse response) {
        // Loading is hidden first, so it ends even when the response has no notification or the
        // view is gone.
        hideLoading();
        NoticeDTO notice = response.getNotification();
        View root = getView();
        // A null notification or a missing view leaves the screen unchanged.
        if (notice == null || root == null) {
            return;
        }
        ((TextView) findViewCached(R.id.tvTitleDetail)).setText(notice.getTitle());
        ((TextView) findViewCached(R.id.tvTimeDetail)).setText(DateUtils.formatDateTime(notice.getDateTimeContent_2()));
        ((TextView) findViewCached(R.id.tvContentDetail)).setText(notice.getNoticeContent());
        LinearLayout files = (LinearLayout) findViewCached(R.id.layoutFiles);
        // Old rows are removed first, so a second response does not add its attachments twice.
        files.removeAllViews();
        // Without an attachment list, the file area stays empty.
        if (notice.getTenpuFl() == null) {
            return;
        }
        // One listener serves all rows, and each row's ActionClickListener kind 2 carries its own
        // file.
        FileDownloadListener listener = new FileDownloadListener(this);
        for (FileIncludeNoticeDTO file : notice.getTenpuFl()) {
            // The row is inflated with attachToRoot false, so inflate returns the row itself for
            // the TextView cast; it is then added explicitly.
            TextView row = (TextView) LayoutInflater.from(root.getContext()).inflate(R.layout.notice_file_item_layout, files, false);
            row.setText(file.getNms());
            row.setOnClickListener(new ActionClickListener(2, listener, file));
            files.addView(row);
        }
    }
}
