/*
 * Shows one tab's list of notices in a RecyclerView, backed by a NoticeViewModel whose four result
 * streams go to NoticeObserver instances that edit the shared notices list and adapter. setupView
 * injects dependencies, works out the list type from the arguments and the account, builds the
 * adapter with a type-specific empty text and then starts the first load. While started, the
 * fragment also listens on EventBus for MessageState. A muted flag reloads the list, and a pushed
 * message of this list's kind opens that notice. A position equal to listType, as posted by
 * PageChangeListener on a page change, schedules a delayed action.
 */
package app.notice3;

import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import jp.ptsc.mypage.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.calsazo.androidapp.model.MessageDTO;
import vn.com.calsazo.androidapp.ui.NoticeListLayoutManager;

import adapters.NoticeAdapter;

import app.account.AccountSession;
import app.chat.BadgeManager;
import app.chat.MessageState;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.notice.NoticeClickHandler;
import app.notice2.NoticeCallback;
import app.notice2.NoticeViewModel;

import db.BaseActivity;
import db.BaseFragment2;
import db.BaseViewModel;

import app.livedata.LiveEvent;



import app.util.DateUtils;

import app.navigation.FragmentAggregator;

import app.common.AppLogger;
import app.common.ErrorReporter;
import kotlin.Lazy;

public final class NoticeListFragment extends BaseFragment2 implements NoticeListener, NoticeClickHandler {
    public static final int DEFAULT_KEY;
    /**
     * Null until the first kind 1 or kind 2 result in NoticeObserver creates it; the same list
     * object is then passed to the adapter each time it changes.
     */
    public ArrayList notices;
    public NoticeAdapter adapter;
    public ViewModelFactory viewModelFactory;
    public FragmentAggregator fragmentAggregator;
    /**
     * Maps view ids to views found under getView(); initLayout clears it whenever the view is
     * destroyed, so views from an old hierarchy are not handed out again.
     */
    public final LinkedHashMap viewCache;
    /**
     * Yields the ActivityBinding read in setupView; as a Lazy it is resolved once and reused on
     * later setupView calls.
     */
    public final Lazy lazyComponent = ErrorReporter.lazyInjector(this, false);
    /**
     * Stays 2 when getArguments() is null. Otherwise setupView replaces it from the bundle_data argument.
     */
    public int listType = 2;

    static {
        DEFAULT_KEY = 0;
    }

    /**
     * The layout id goes to the base class; viewCache is built here, so it exists before any view
     * lookup.
     */
    public NoticeListFragment() {
        super(R.layout.list_notice_child_layout);
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onStart; an EventBusException is printed so teardown
        // still reaches initLayout.
        try {
            EventBus.getDefault().unregister(this);
        } catch (EventBusException localEventBusException) {
            localEventBusException.printStackTrace();
        }
        // Cached views must be dropped here because setUserVisibleHint can rebuild the view, and
        // later lookups must find the new RecyclerView.
        initLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart can run again after onStop while the view is kept, and EventBus throws
        // EventBusException when the same subscriber registers twice; that case is printed and the
        // existing registration stays active.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException localEventBusException) {
            localEventBusException.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Detaching and re-attaching in one committed transaction makes the fragment manager
        // destroy and recreate this fragment's view, which runs onDestroyView again; when the
        // fragment has no manager nothing happens.
        if (z) {
            androidx.fragment.app.FragmentManager manager = getFragmentManager();
            if (manager != null) {
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.detach(this);
                transaction.attach(this);
                transaction.commit();
            }
        }
    }

    @Override
    public final void initLayout() {
        viewCache.clear();
    }

    @Override
    public final void setupView(View view) {
        ErrorReporter.checkParameter(view, "view");
        // userCtrl, viewModelFactory and fragmentAggregator are reassigned each time setupView
        // runs, all from the same lazily resolved component.
        ActivityBinding component = (ActivityBinding) lazyComponent.getValue();
        AppComponent appComponent = component.appComponent;
        userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        fragmentAggregator = component.createAggregator();
        ViewModelFactory factory = this.viewModelFactory;
        // throw null raises a NullPointerException if failUninitialized returns, so setupView
        // never goes on without a factory.
        if (factory == null) {
            ErrorReporter.failUninitialized("viewModelFactory");
            throw null;
        }
        Class<NoticeViewModel> cls = NoticeViewModel.class;
        // The provider scopes the NoticeViewModel to this fragment and returns the same instance
        // on later calls.
        ViewModel model = ViewModelProviders.of(this, factory).get(cls);
        ErrorReporter.checkExpression(model, "of(this, viewModelFactory).get(T::class.java)");
        viewModel = (BaseViewModel) model;
        BaseBundle bundle = getArguments();
        // With the account flag set, argument 2 becomes 4 and every other value, 0 included,
        // becomes 5; without the flag the argument is used as is. Example: bundle_data 1 gives 5
        // with the flag and 1 without it.
        if (bundle != null) {
            String key = "bundle_data";
            int i = bundle.getInt(key, 0);
            if (getUserCtrl().getAccount().getMidokuTsuchAriFlg() != null) {
                i = (i == 2) ? 4 : 5;
            }
            listType = i;
        }
        // Both findCachedView calls return the RecyclerView with id recycle, which is cached after
        // the first lookup.
        NoticeListLayoutManager layoutManager = new NoticeListLayoutManager(this);
        ((RecyclerView) findCachedView(R.id.recycle)).setLayoutManager(layoutManager);
        // The text stays empty when getContext() or its resources are null. List type 1 gets empty_push, 5
        // gets empty_others, and all others get empty_notice.
        String emptyMessage = "";
        if (listType == 1) {
            Context p = getContext();
            if (p != null) {
                Resources resources = p.getResources();
                if (resources != null) {
                    int i2 = R.string.empty_push;
                    String string = resources.getString(i2);
                    if (string != null) {
                        emptyMessage = string;
                    }
                }
            }
        } else {
            int i3;
            int listType = this.listType;
            if (listType == 5) {
                Context p2 = getContext();
                if (p2 != null) {
                    Resources resources2 = p2.getResources();
                    if (resources2 != null) {
                        i3 = R.string.empty_others;
                        String string2 = resources2.getString(i3);
                        if (string2 != null) {
                            emptyMessage = string2;
                        }
                    }
                }
            } else {
                Context p3 = getContext();
                if (p3 != null) {
                    Resources resources3 = p3.getResources();
                    if (resources3 != null) {
                        i3 = R.string.empty_notice;
                        String string3 = resources3.getString(i3);
                        if (string3 != null) {
                            emptyMessage = string3;
                        }
                    }
                }
            }
        }
        // The adapter receives this fragment twice, as NoticeListener and as NoticeClickHandler,
        // plus the empty text; it starts with no list, since only NoticeObserver fills notices.
        adapter = new NoticeAdapter(getContext(), emptyMessage, this, this);
        ((RecyclerView) findCachedView(R.id.recycle)).setAdapter(adapter);
        // Runs last, so the adapter already exists when results reach the observers and they call
        // setNotices.
        loadNotices();
    }

    @Override
    public final void handleThrowable(Throwable th) {
        ErrorReporter.checkParameter(th, "throwable");
        // Base handling runs first; only an UnknownHostException, raised when a host name cannot
        // be resolved, adds the aggregator's connection error.
        super.handleThrowable(th);
        if (th instanceof UnknownHostException) {
            getFragmentAggregator().showConnectionError();
        }
    }

    @Override
    public final void bindViewModel(BaseViewModel baseViewModel) {
        LiveEvent liveEvent;
        // The cast accepts null, and each stream is skipped when the model or that stream is null.
        // Kinds 0 to 3 follow the order notifications, notice, unreadCount, notFound, and passing
        // this as owner ties each observer to the fragment.
        NoticeViewModel noticeViewModel = (NoticeViewModel) baseViewModel;
        if (noticeViewModel != null) {
            liveEvent = noticeViewModel.notifications;
            if (liveEvent != null) {
                liveEvent.observe(this, new NoticeObserver(this, 0));
            }
        }
        if (noticeViewModel != null) {
            liveEvent = noticeViewModel.notice;
            if (liveEvent != null) {
                liveEvent.observe(this, new NoticeObserver(this, 1));
            }
        }
        if (noticeViewModel != null) {
            liveEvent = noticeViewModel.unreadCount;
            if (liveEvent != null) {
                liveEvent.observe(this, new NoticeObserver(this, 2));
            }
        }
        if (noticeViewModel != null) {
            liveEvent = noticeViewModel.notFound;
            if (liveEvent != null) {
                liveEvent.observe(this, new NoticeObserver(this, 3));
            }
        }
    }

    /**
     * Looks up R.id.recycle, first in viewCache and then under getView(); null is returned and
     * nothing is cached when there is no view or no such child.
     */
    public final View findCachedView(int i) {
        LinkedHashMap map = this.viewCache;
        Integer valueOf = Integer.valueOf(R.id.recycle);
        View view = (View) map.get(valueOf);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(R.id.recycle);
                if (view != null) {
                    map.put(valueOf, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final void loadNotices() {
        // The shared BadgeManager is created on first use; the local fallback keeps badgeManager
        // non-null even if instance reads null again.
        if (BadgeManager.instance == null) {
            BadgeManager.instance = new BadgeManager();
        }
        BadgeManager badgeManager = BadgeManager.instance;
        if (badgeManager == null) {
            badgeManager = new BadgeManager();
        }
        badgeManager.attach(getContext(), getUserCtrl(), null);
        // DeferredAction kind 1 goes to DateUtils.execute with the host activity and the
        // aggregator; getFragmentAggregator throws here if setupView has not yet assigned it.
        DateUtils.execute(baseActivity, getFragmentAggregator(), new DeferredAction(this, 1));
    }

    /**
     * Throws through failUninitialized and throw null instead of returning null, so callers such
     * as handleThrowable and onMessageEvent can use the result directly.
     */
    public final FragmentAggregator getFragmentAggregator() {
        FragmentAggregator fragmentAggregator = this.fragmentAggregator;
        if (fragmentAggregator != null) {
            return fragmentAggregator;
        }
        ErrorReporter.failUninitialized("fragmentAggregator");
        throw null;
    }

    public final void refreshNotices() {
        // Nothing is requested when the view model is null. The request uses the account's root
        // URL and getTsuchId with the current listType, so each tab fetches its own list.
        NoticeViewModel noticeViewModel = (NoticeViewModel) viewModel;
        if (noticeViewModel != null) {
            String rootUrl = getUserCtrl().getAccount().getRootUrl();
            int tsuchId = getUserCtrl().getAccount().getTsuchId();
            int listType = this.listType;
            boolean z = false;
            BaseActivity baseActivity = this.baseActivity;
            if (baseActivity != null) {
                // z is true only when baseActivity exists and its back stack is empty. It is handed to
                // NoticeCallback.
                if (baseActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    z = true;
                }
            }
            ErrorReporter.checkParameter(rootUrl, "host");
            noticeViewModel.subscribeWithCallback(noticeViewModel.useCase.api.fetchNotices(rootUrl, tsuchId, listType), new NoticeCallback(noticeViewModel, z));
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, which the navigation and the
     * new Handler below rely on. The checks are independent, so one event can reload the list,
     * open a notice and schedule the delayed action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState messageState) {
        // The concatenation logs null when there is no state or no muted value.
        AppLogger.log("Even Bus: " + (messageState != null ? messageState.muted : null));
        if (messageState != null) {
            Boolean bool = messageState.muted;
            if (bool != null && bool.booleanValue()) {
                loadNotices();
            }
        }
        if (messageState != null) {
            MessageDTO messageDTO = messageState.message;
            if (messageDTO != null) {
                Number number;
                boolean z;
                // only open the notice when its kind belongs to this list's type
                if (messageDTO.getData().getPsnew_tsuch_kbn() != null && messageDTO.getData().getPsnew_tsuch_kbn().compareTo("") > 0) {
                    // compareTo("") > 0 holds for any non-empty string, so psnew_tsuch_kbn decides
                    // when it has text, and tsuch_kbn decides otherwise. Example: psnew_tsuch_kbn
                    // "5" opens the notice in list type 5 but not in 4, and an empty
                    // psnew_tsuch_kbn with tsuch_kbn "2" opens it only in list type 2.
                    z = ErrorReporter.areEqual(messageDTO.getData().getPsnew_tsuch_kbn(), "5") && listType == 5
                            || ErrorReporter.areEqual(messageDTO.getData().getPsnew_tsuch_kbn(), "4") && listType == 4;
                } else {
                    z = ErrorReporter.areEqual(messageDTO.getData().getTsuch_kbn(), "1") && listType == 1
                            || ErrorReporter.areEqual(messageDTO.getData().getTsuch_kbn(), "2") && listType == 2;
                }
                if (z) {
                    number = messageDTO.getData().getTsuch_id();
                } else {
                    number = null;
                }
                // A non-matching kind or a missing tsuch_id leaves number null, and then no notice
                // is opened.
                if (number != null) {
                    int intValue = number.intValue();
                    AppLogger.log("Load notice: " + intValue);
                    getFragmentAggregator().openNotice(intValue, null, this);
                }
            }
        }
        if (messageState != null) {
            Boolean bool = messageState.deleted;
            if (bool != null) {
                bool.booleanValue();
            }
        }
        if (messageState != null) {
            Number number2 = messageState.position;
            // PageChangeListener posts 4 or 5, or else 2 or 1, so only the list whose listType
            // equals the selected page's value reacts. new Handler() binds to the calling thread's
            // looper, here the main one, and DeferredAction kind 0 runs 200 ms later.
            if (number2 != null && number2.intValue() == listType) {
                new Handler().postDelayed(new DeferredAction(this, 0), 200);
            }
        }
    }
}
