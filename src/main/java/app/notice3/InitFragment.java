/*
 * Decides from view-model events whether to save an account and continue through the navigation
 * aggregator, or to open MainActivity. onCreateView fills the session, factory, aggregator and
 * AccountViewModel before the base class builds the view. setupView reads a JSON message from the
 * arguments, keeps its raw text and its parsed form, and schedules a DeferredTaskRunnable.
 * bindViewModel routes five view-model events to ObserverCallback, which reads messageData and the
 * aggregator back from this fragment. While the fragment is registered on the default EventBus, a
 * muted MessageState reloads login info for the parsed message's id.
 */
package app.notice3;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tasks.DeferredTaskRunnable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import app.account.AccountSession;
import app.chat.MessageState;
import app.common.AppLogger;
import app.common.ErrorReporter;
import kotlin.Lazy;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import androidx.lifecycle.ViewModelProviders;
import app.json.JsonParser;
import app.livedata.LiveEvent;
import app.navigation.FragmentAggregator;
import app.notice2.AccountViewModel;
import app.util.DateUtils;
import db.BaseFragment2;
import db.BaseViewModel;
import jp.ptsc.mypage.R;
import vn.com.calsazo.androidapp.MainActivity;
import vn.com.calsazo.androidapp.model.DataDTO;
import vn.com.calsazo.androidapp.model.MessageDTO;

public final class InitFragment extends BaseFragment2 {
    public ViewModelFactory viewModelFactory;
    public FragmentAggregator fragmentAggregator;
    public final Lazy lazyComponent = ErrorReporter.lazyInjector(this, true);
    public static final int defaultValue = 0;
    /**
     * Parsed form of the bundle_message_data argument. It is null when that argument fails to
     * parse, and onMessageEvent reads its data id.
     */
    public MessageDTO message;
    /**
     * Raw JSON text of the same argument. ObserverCallback passes it unparsed to the aggregator's
     * navigate once a login is found.
     */
    public String messageData;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public InitFragment() {
        super(R.layout.init_layout);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ErrorReporter.checkParameter(inflater, "inflater");
        ActivityBinding component = (ActivityBinding) lazyComponent.getValue();
        AppComponent appComponent = component.appComponent;
        userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        fragmentAggregator = component.createAggregator();
        // The factory builds the view model, which is stored in the base class's viewModel field
        // as a BaseViewModel. bindViewModel and onMessageEvent cast it back to AccountViewModel.
        ViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel.class);
        ErrorReporter.checkExpressionValueIsNotNull(viewModel, "of(this, viewModelFactory).get(T::class.java)");
        this.viewModel = (BaseViewModel) viewModel;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            EventBus defaultBus = EventBus.getDefault();
            // Unregistering here pairs with registering in onStart. A bus exception is only
            // printed, so it does not stop teardown before initLayout.
            defaultBus.unregister(this);
        } catch (EventBusException uid) {
            uid.printStackTrace();
        }
        initLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            EventBus defaultBus = EventBus.getDefault();
            // onStart can run again after a stop without the view being destroyed. EventBus throws
            // EventBusException when a subscriber registers twice, and this catch absorbs it.
            defaultBus.register(this);
        } catch (EventBusException uid) {
            uid.printStackTrace();
        }
    }

    @Override
    public final void initLayout() {
        viewCache.clear();
    }

    @Override
    public final void setupView(View view) {
        ErrorReporter.checkParameter(view, "view");
        Bundle args = getArguments();
        if (args != null) {
            String data = args.getString("bundle_message_data");
            String json;
            MessageDTO parsed = null;
            // Without the argument nothing is parsed or scheduled, and message and messageData
            // keep their earlier values.
            if (data != null) {
                json = data;
                messageData = json;
                try {
                    // A parse failure is only printed. message is then set to null while
                    // messageData still holds the raw text.
                    parsed = (MessageDTO) JsonParser.fromJson(MessageDTO.class, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                message = parsed;
                // The deferred task is scheduled even when parsing failed.
                DateUtils.execute(baseActivity, getAggregator(), new DeferredTaskRunnable(17, this));
            }
        }
    }

    @Override
    public final void handleThrowable(Throwable throwable) {
        ErrorReporter.checkParameter(throwable, "throwable");
        super.handleThrowable(throwable);
        // After the base class has handled the error, flow goes on by navigating with no message
        // data, the same as in showErrorDialog below.
        getAggregator().navigate((String) null, getUserCtrl());
    }

    @Override
    public final void showErrorDialog(Runnable onOk, String message) {
        super.showErrorDialog(onOk, message);
        getAggregator().navigate((String) null, getUserCtrl());
    }

    /**
     * Each event gets its own ObserverCallback case: 0 for login info, 1 for login info ready, 2
     * for exception, 3 for error text and 4 for success. A null view model or a null event leaves
     * that event unobserved, and every observer is tied to this fragment's lifecycle.
     */
    @Override
    public final void bindViewModel(BaseViewModel viewModel) {
        AccountViewModel accountViewModel = ((AccountViewModel) viewModel);
        if (accountViewModel != null) {
            LiveEvent loginInfoEvent = accountViewModel.loginInfoEvent;
            if (loginInfoEvent != null) {
                loginInfoEvent.observe(this, new ObserverCallback(this, 0));
            }

        }

        if (accountViewModel != null) {
            LiveEvent loginInfoReadyEvent = accountViewModel.loginInfoReadyEvent;
            if (loginInfoReadyEvent != null) {
                loginInfoReadyEvent.observe(this, new ObserverCallback(this, 1));
            }

        }

        if (accountViewModel != null) {
            LiveEvent exceptionLive = accountViewModel.exceptionLive;
            if (exceptionLive != null) {
                exceptionLive.observe(this, new ObserverCallback(this, 2));
            }

        }

        if (accountViewModel != null) {
            LiveEvent errorLive = accountViewModel.errorLive;
            if (errorLive != null) {
                errorLive.observe(this, new ObserverCallback(this, 3));
            }

        }

        if (accountViewModel != null) {
            LiveEvent successEvent = accountViewModel.successEvent;
            if (successEvent != null) {
                successEvent.observe(this, new ObserverCallback(this, 4));
            }

        }

    }

    /**
     * Returns the aggregator set in onCreateView, and calling it before then throws. The throw
     * null ends the path with a NullPointerException if throwUninitialized returns.
     */
    public final FragmentAggregator getAggregator() {
        FragmentAggregator aggregator = fragmentAggregator;
        if (aggregator == null) {
            ErrorReporter.throwUninitialized("fragmentAggregator");
            throw null;
        }

        return aggregator;
    }

    /**
     * Starts MainActivity from the host activity, then finishes the host. With no host attached,
     * neither step runs.
     */
    public final void navigateToMain() {
        FragmentActivity activity = getActivity();
        int flag = MainActivity.DEFAULT_FLAG;
        new MainActivity();
        Context context = getActivity();
        if (context != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            context.startActivity(intent);
        }

        Activity host = getActivity();
        if (host != null) {
            host.finish();
        }

    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this event on the main thread. Work is done only when
     * muted is true and a parsed message with data exists; that data's id goes to
     * loadLoginInfo$default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState event) {
        AppLogger.log("Even Bus: " + (event != null ? event.muted : null));
        if (event != null) {
            Boolean muted = event.muted;
            if (muted != null && muted) {
                MessageDTO current = message;
                if (current != null) {
                    DataDTO v = current.getData();
                    if (v != null) {
                        int messageId = v.getTsuch_sk_id();
                        AccountViewModel accountViewModel = (AccountViewModel) viewModel;
                        if (accountViewModel != null) {
                            AccountViewModel.loadLoginInfo$default(accountViewModel, messageId, false, true, 2);
                        }
                    }

                }
            }
        }
    }
}
