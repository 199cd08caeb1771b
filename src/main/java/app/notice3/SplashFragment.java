/*
 * Splash screen that fades in the logo, waits a second and then hands off to MessageTask, while
 * reacting to account events. onCreateView pulls dependencies from a lazily built ActivityBinding
 * and creates the AccountViewModel that bindViewModel observes. The fragment registers with
 * EventBus in onStart and unregisters in onDestroyView, which also drops pending Handler posts and
 * clears the view cache. Between those calls, onMessageEvent reacts to posted MessageState
 * objects, such as those sent by EventPostTask.
 */
package app.notice3;

import app.common.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.ViewModelProviders;

import kotlin.Lazy;

import db.BaseFragment2;
import db.BaseViewModel;
import app.chat.MessageState;
import app.di.ActivityBinding;
import app.di.ViewModelFactory;
import app.livedata.LiveEvent;
import app.navigation.FragmentAggregator;
import app.notice2.AccountViewModel;
import app.common.ErrorReporter;

import jp.ptsc.mypage.R;

public final class SplashFragment extends BaseFragment2 {

    public String message;

    public ViewModelFactory viewModelFactory;

    public FragmentAggregator fragmentAggregator;

    /**
     * Maps view ids to views found under getView(), so setupView searches the hierarchy once per
     * id; initLayout empties it.
     */
    public final LinkedHashMap viewCache;

    /**
     * Built by ErrorReporter.lazyInjector and resolved on the first getValue() in onCreateView.
     */
    public final Lazy injector;

    /**
     * Handler bound to the thread that constructs the fragment; it carries the delayed MessageTask
     * and is emptied in onDestroyView.
     */
    public final Handler handler;

    public static final int DEFAULT_REQUEST = 0;

    public SplashFragment() {
        super(R.layout.splash_layout);
        this.injector = ErrorReporter.lazyInjector(this, true);
        this.handler = new Handler();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // userCtrl, viewModelFactory, fragmentAggregator and viewModel are all set before super.onCreateView
        // runs.
        ActivityBinding injector = (ActivityBinding) this.injector.getValue();
        this.userCtrl = injector.appComponent.userControllerProvider.get();
        this.viewModelFactory = injector.appComponent.componentMapProvider.get();
        this.fragmentAggregator = injector.createAggregator();
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        // viewModelFactory was assigned just above, so this null branch is reached only if
        // componentMapProvider returned null; in that case Kotlin's lateinit error is thrown.
        if (viewModelFactory != null) {
            androidx.lifecycle.ViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, viewModelFactory).get(T::class.java)");
            this.viewModel = (BaseViewModel) viewModel;
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message, so the delayed MessageTask from
        // setupView cannot run after the view is gone.
        this.handler.removeCallbacksAndMessages(null);
        try {
            // An exception of type EventBusException is printed and swallowed here, so initLayout still runs.
            EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        // initLayout empties viewCache, dropping the views of the destroyed hierarchy so the next
        // setupView looks them up fresh.
        initLayout();
    }

    /**
     * onStart can run again after onStop with no onDestroyView in between. EventBus rejects such a
     * duplicate registration with EventBusException, which the catch absorbs.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            // As in onDestroyView, the exception is printed and not rethrown.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initLayout() {
        this.viewCache.clear();
    }

    @Override
    public void setupView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Looks up logoApp in viewCache first, then falls back to getView().findViewById and
        // caches only a found view. With no root view or no match, imageView is null and the
        // animation is skipped.
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer valueOf = Integer.valueOf((int) R.id.logoApp);
        View view2 = (View) linkedHashMap.get(valueOf);
        if (view2 == null) {
            view2 = getView();
            if (view2 != null) {
                View findViewById = view2.findViewById((int) R.id.logoApp);
                if (findViewById != null) {
                    linkedHashMap.put(valueOf, findViewById);
                    view2 = findViewById;
                } else {
                    view2 = null;
                }
            } else {
                view2 = null;
            }
        }
        ImageView imageView = (ImageView) view2;
        // The logo fades from transparent to opaque over 750 ms, slowing toward the end.
        // AnimationSet(false) lets the alpha keep its own interpolator, and fillAfter holds the
        // final alpha of 1.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(750);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        if (imageView != null) {
            imageView.setAnimation(animationSet);
        }
        // MessageTask mode 0 runs 1000 ms after setup, which is 250 ms after the 750 ms fade ends.
        this.handler.postDelayed(new MessageTask(this, 0), 1000);
    }

    @Override
    public void bindViewModel(BaseViewModel baseViewModel) {
        // Each event gets its own observer mode: 0 login info, 1 login info ready, 2 exception,
        // 3 server error, 4 app data. A null view model or a null event registers nothing.
        AccountViewModel accountViewModel = (AccountViewModel) baseViewModel;
        if (accountViewModel != null) {
            LiveEvent liveEvent = accountViewModel.loginInfoEvent;
            if (liveEvent != null) {
                liveEvent.observe(this, new LoginInfoObserver(this, 0));
            }
        }
        if (accountViewModel != null) {
            LiveEvent liveEvent2 = accountViewModel.loginInfoReadyEvent;
            if (liveEvent2 != null) {
                liveEvent2.observe(this, new LoginInfoObserver(this, 1));
            }
        }
        if (accountViewModel != null) {
            LiveEvent liveEvent3 = accountViewModel.exceptionLive;
            if (liveEvent3 != null) {
                liveEvent3.observe(this, new LoginInfoObserver(this, 2));
            }
        }
        if (accountViewModel != null) {
            LiveEvent liveEvent4 = accountViewModel.serverError;
            if (liveEvent4 != null) {
                liveEvent4.observe(this, new LoginInfoObserver(this, 3));
            }
        }
        if (accountViewModel != null) {
            LiveEvent liveEvent5 = accountViewModel.appDataEvent;
            if (liveEvent5 != null) {
                liveEvent5.observe(this, new LoginInfoObserver(this, 4));
            }
        }
    }

    /**
     * Returns the aggregator set in onCreateView; calling it before then throws Kotlin's lateinit
     * error.
     */
    public final FragmentAggregator getFragmentAggregator() {
        FragmentAggregator fragmentAggregator = this.fragmentAggregator;
        if (fragmentAggregator != null) {
            return fragmentAggregator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentAggregator");
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState messageState) {
        StringBuilder sb = new StringBuilder();
        sb.append("Even Bus: ");
        // Logs the muted flag, or null when the event itself is null.
        sb.append(messageState != null ? messageState.muted : null);
        AppLogger.log(sb.toString());
        if (messageState != null) {
            Boolean bool = messageState.muted;
            // Only muted == true reloads the current login info, called with true, false and 2; a
            // null or false value skips the reload.
            if (bool != null && bool) {
                AccountViewModel accountViewModel = (AccountViewModel) this.viewModel;
                if (accountViewModel != null) {
                    AccountViewModel.loadCurrentLoginInfo$default(accountViewModel, true, false, 2);
                }
            }
        }
        if (messageState != null) {
            Boolean bool2 = messageState.selected;
            // The result of booleanValue is discarded, so any non-null selected value, true or
            // false, finishes the host activity.
            if (bool2 != null) {
                bool2.booleanValue();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
