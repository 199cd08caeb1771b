/*
 * Shows a settings screen whose three switch rows, tvAutoPush, tvNotice and tvMessage, depend on
 * the system notification permission. onCreateView resolves the session, aggregator and
 * SettingViewModel, and setupView builds the toolbar, attaches a SettingClickListener to each row
 * and hides or relabels rows from account fields. When notifications are allowed, onResume and
 * refreshPushState fetch settings through the view model, whose setting event is observed by
 * LambdaObserver case 6. When they are not allowed, every switch is forced off. updateSwitchStates
 * redraws the rows from the settings field, and all view lookups go through findCachedView.
 */
package app.notice3;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.app.NotificationManagerCompat;

import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountSession;
import app.callback.LambdaObserver;
import app.chat.BadgeManager;
import app.chat.MessageState;
import app.common.AppLogger;
import app.common.ErrorReporter;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.di.ActivityBinding;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.livedata.LiveEvent;
import app.media.MediaHelper;
import app.navigation.FragmentAggregator;
import app.notice2.SettingCallback;
import app.notice2.SettingViewModel;
import app.toolbar.ToolbarCallback;
import app.toolbar.ToolbarHost;
import db.BaseFragment2;
import db.BaseViewModel;
import jp.ptsc.mypage.R;
import vn.com.calsazo.androidapp.model.SettingDTO;
import vn.com.calsazo.androidapp.view.ItemConfigLayout;

public final class SettingsFragment extends BaseFragment2 implements ToolbarHost, ToolbarCallback {
    public ViewModelFactory viewModelFactory;
    public FragmentAggregator fragmentAggregator;
    public final Lazy lazyComponent = ErrorReporter.lazyInjector(this, false);
    public static final int defaultValue = 0;
    /**
     * Maps a view id to its View. findCachedView fills it and initLayout clears it when the view
     * is destroyed.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * The last known settings. Null means unknown or dropped, which makes updateSwitchStates show
     * every switch off and lets refreshPushState fetch again.
     */
    public SettingDTO settings;

    public SettingsFragment() {
        super(R.layout.config_layout);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ErrorReporter.checkParameter(inflater, "inflater");
        ActivityBinding component = (ActivityBinding) lazyComponent.getValue();
        AppComponent appComponent = component.appComponent;
        userCtrl = (AccountSession) appComponent.userControllerProvider.get();
        viewModelFactory = (ViewModelFactory) appComponent.componentMapProvider.get();
        fragmentAggregator = component.createAggregator();
        ViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(SettingViewModel.class);
        ErrorReporter.checkExpressionValueIsNotNull(viewModel, "of(this, viewModelFactory).get(T::class.java)");
        // Stored as the base class's viewModel. Later code casts it back to SettingViewModel.
        this.viewModel = (BaseViewModel) viewModel;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            EventBus defaultBus = EventBus.getDefault();
            // Pairs with the register call in onStart. The cache is cleared after unregistering,
            // so no stale views are left for the next view.
            defaultBus.unregister(this);
        } catch (EventBusException runnable) {
            runnable.printStackTrace();
        }
        initLayout();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // BadgeManager.instance is created here on first use. The second check falls back to a
        // fresh instance if the field still reads null.
        if (BadgeManager.instance == null) {
            BadgeManager.instance = new BadgeManager();
        }
        BadgeManager badgeManager = BadgeManager.instance;
        if (badgeManager == null) {
            badgeManager = new BadgeManager();
        }
        badgeManager.attach(getContext(), getUserCtrl(), null);
        Context context = getContext();
        if (context != null) {
            NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
            boolean isNotification = notificationHelper.areNotificationsEnabled();
            // With notifications allowed, settings are fetched through the view model's API using
            // the account's root URL and id, and SettingCallback case 0 handles the reply. With
            // them not allowed, rootLayout is shown and every switch is turned off, both its state
            // and its selected flag; settings is left untouched.
            if ((isNotification)) {
                SettingViewModel settingViewModel = (SettingViewModel) viewModel;
                if (settingViewModel != null) {
                    String host = getUserCtrl().getAccount().getRootUrl();
                    int accId = getUserCtrl().getAccount().getTsuchId();
                    ErrorReporter.checkParameter(host, "host");
                    settingViewModel.subscribeWithCallback(settingViewModel.useCase.api.getSetting(host, accId), new SettingCallback(settingViewModel, 0));
                }

            } else {
                // rootLayout is cast and used without a null check, so the layout must contain it.
                LinearLayout linear = (LinearLayout) findCachedView(R.id.rootLayout);
                linear.setVisibility(View.VISIBLE);
                ItemConfigLayout item1 = (ItemConfigLayout) findCachedView(R.id.tvAutoPush);
                if (item1 != null) {
                    item1.setState(false);
                }
                View iteming = (ItemConfigLayout) findCachedView(R.id.tvAutoPush);
                if (iteming != null) {
                    View item2 = iteming;
                    item2.setSelected(false);
                }
                item1 = (ItemConfigLayout) findCachedView(R.id.tvNotice);
                if (item1 != null) {
                    item1.setState(false);
                }

                iteming = (ItemConfigLayout) findCachedView(R.id.tvNotice);
                if (iteming != null) {
                    View item2 = iteming;
                    item2.setSelected(false);
                }
                ItemConfigLayout item3 = (ItemConfigLayout) findCachedView(R.id.tvMessage);
                if (item3 != null) {
                    item3.setState(false);
                }

                iteming = (ItemConfigLayout) findCachedView(R.id.tvMessage);
                if (iteming != null) {
                    View item4 = iteming;
                    item4.setSelected(false);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // Registering again after a stop and start throws EventBusException, which is printed
            // and ignored.
            EventBus defaultBus = EventBus.getDefault();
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
    public final void setupToolbar(final RelativeLayout relativeLayout, final String imgIcon, final boolean backButton, final Boolean anim, final boolean saveButton, final ToolbarCallback toolbarCallback) {
        ToolbarHost.DefaultImpls.setupToolbar(this, relativeLayout, imgIcon, backButton, anim, saveButton, toolbarCallback);
    }

    @Override
    public final void setupView(final View view) {
        ErrorReporter.checkParameter(view, "view");
        RelativeLayout linear = (RelativeLayout) findCachedView(R.id.scToolbar);
        ErrorReporter.checkExpressionValueIsNotNull(linear, "scToolbar");
        // The toolbar shows the account's getSightNms value, with no back button, animation on and
        // no save button. It reports back to this fragment as its ToolbarCallback.
        setupToolbar(linear, getUserCtrl().getAccount().getSightNms(), false, Boolean.TRUE, false, this);
        View iteming = (ItemConfigLayout) findCachedView(R.id.tvAutoPush);
        if (iteming != null) {
            // Listener case ids 0, 1 and 2 match the tvAutoPush, tvNotice and tvMessage rows.
            iteming.setOnClickListener(new SettingClickListener(this, 0));
        }

        iteming = (ItemConfigLayout) findCachedView(R.id.tvNotice);
        if (iteming != null) {
            iteming.setOnClickListener(new SettingClickListener(this, 1));
        }

        iteming = (ItemConfigLayout) findCachedView(R.id.tvMessage);
        if (iteming != null) {
            iteming.setOnClickListener(new SettingClickListener(this, 2));
        }

        // A getMsgSiyo value of 0 hides the message row and its footer.
        if ((getUserCtrl().getAccount().getMsgSiyo() == 0)) {
            iteming = (ItemConfigLayout) findCachedView(R.id.tvMessage);
            if (iteming != null) {
                iteming.setVisibility(View.GONE);
            }

            iteming = findCachedView(R.id.viewFooter);
            if (iteming != null) {
                iteming.setVisibility(View.GONE);
            }

        }

        // Any non-null getMidokuTsuchAriFlg also hides those two views and relabels the other rows
        // with the notice and others strings. When both checks match, hiding the same views twice
        // does no harm.
        if ((getUserCtrl().getAccount().getMidokuTsuchAriFlg() != null)) {
            iteming = (ItemConfigLayout) findCachedView(R.id.tvMessage);
            if (iteming != null) {
                iteming.setVisibility(View.GONE);
            }

            iteming = findCachedView(R.id.viewFooter);
            if (iteming != null) {
                iteming.setVisibility(View.GONE);
            }

            TextView rootview2 = (ItemConfigLayout) findCachedView(R.id.tvAutoPush);
            Context context = getContext();
            String text = "";
            Resources resources;
            String txt;
            // Without a context the label falls back to an empty string.
            if (context != null && (resources = context.getResources()) != null && (txt = resources.getString(R.string.notice)) != null) {
                text = txt;
            }

            // rootview2 is used without a null check, so tvAutoPush and tvNotice must exist in the
            // layout.
            rootview2.setText(text);
            rootview2 = (ItemConfigLayout) findCachedView(R.id.tvNotice);
            context = getContext();
            text = "";
            if (context != null && (resources = context.getResources()) != null && (txt = resources.getString(R.string.others)) != null) {
                text = txt;
            }

            rootview2.setText(text);
        }
    }

    /**
     * Back from the toolbar does nothing on this screen.
     */
    @Override
    public final void goBack() {
    }

    @Override
    public final void handleThrowable(Throwable throwable) {
        ErrorReporter.checkParameter(throwable, "throwable");
        super.handleThrowable(throwable);
        // An UnknownHostException opens the aggregator's connection error screen. Any other
        // failure only redraws the switches from the current settings.
        if ((throwable instanceof UnknownHostException)) {
            getAggregator().showConnectionError();
        } else {
            updateSwitchStates();
        }

    }

    @Override
    public final void showErrorDialog(Runnable onOk, String message) {
        super.showErrorDialog(onOk, message);
        // After the dialog, the switches are redrawn so the rows again reflect the settings field.
        updateSwitchStates();
    }

    /**
     * Retry from the toolbar callback opens the menu and does not reload the settings.
     */
    @Override
    public final void onRetry() {
        getAggregator().openMenu();
    }

    @Override
    public final void bindViewModel(BaseViewModel viewModel) {
        SettingViewModel settingViewModel = ((SettingViewModel) viewModel);
        if (settingViewModel != null) {
            LiveEvent setting = settingViewModel.setting;
            if (setting != null) {
                // LambdaObserver case 6 receives setting events, with this fragment as the
                // lifecycle owner.
                setting.observe(this, new LambdaObserver(6, this));
            }

        }
    }

    /**
     * Returns the view for an id from the cache, or else finds it under getView and caches it.
     * Returns null when the fragment has no view or the id is absent. Misses are not cached, so a
     * later call looks again.
     */
    public final View findCachedView(int viewId) {
        View rootview2 = (View) viewCache.get(Integer.valueOf(viewId));
        if (rootview2 == null) {
            View root = getView();
            if (root != null) {
                rootview2 = root.findViewById(viewId);
                if (rootview2 != null) {
                    viewCache.put(Integer.valueOf(viewId), rootview2);
                    return rootview2;
                }
            }

            return null;
        } else {
            return rootview2;
        }
    }

    /**
     * Runs on a muted MessageState. With notifications off, it shows the permission message, drops
     * settings and turns every switch off. With them on and settings null, it fetches settings.
     * With them on and settings already held, it does nothing, so no new fetch starts until
     * settings is cleared again.
     */
    public final void refreshPushState() {
        Context context = getContext();
        if (context != null) {
            NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
            boolean isNotification = notificationHelper.areNotificationsEnabled();
            if (!(isNotification)) {
                MediaHelper.decoderFactory.showMessageDialog(context, getResources().getString(R.string.error_permission_push));
                settings = null;
                updateSwitchStates();
            } else if (settings == null) {
                SettingViewModel viewModel = (SettingViewModel) this.viewModel;
                if (viewModel != null) {
                    String host = getUserCtrl().getAccount().getRootUrl();
                    int accId = getUserCtrl().getAccount().getTsuchId();
                    ErrorReporter.checkParameter(host, "host");
                    viewModel.subscribeWithCallback(viewModel.useCase.api.getSetting(host, accId), new SettingCallback(viewModel, 0));
                }
            }

        }
    }

    /**
     * Throws if onCreateView has not set the aggregator yet.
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
     * A row is on, in both state and selected flag, only when settings is non-null and its flag
     * equals exactly 1. Example: jidoFlg 1, oshiraseFlg 0 and msgFlg 2 turn tvAutoPush on and
     * tvNotice and tvMessage off. Null settings turn all three off.
     */
    public final void updateSwitchStates() {
        ItemConfigLayout item1 = (ItemConfigLayout) findCachedView(R.id.tvAutoPush);
        if (item1 != null) {
            item1.setState(settings != null && settings.getJidoFlg() == 1);
        }

        View iteming = (ItemConfigLayout) findCachedView(R.id.tvAutoPush);
        if (iteming != null) {
            iteming.setSelected(settings != null && settings.getJidoFlg() == 1);
        }

        item1 = (ItemConfigLayout) findCachedView(R.id.tvNotice);
        if (item1 != null) {
            item1.setState(settings != null && settings.getOshiraseFlg() == 1);
        }

        iteming = (ItemConfigLayout) findCachedView(R.id.tvNotice);
        if (iteming != null) {
            iteming.setSelected(settings != null && settings.getOshiraseFlg() == 1);
        }

        item1 = (ItemConfigLayout) findCachedView(R.id.tvMessage);
        if (item1 != null) {
            item1.setState(settings != null && settings.getMsgFlg() == 1);
        }

        iteming = (ItemConfigLayout) findCachedView(R.id.tvMessage);
        if (iteming != null) {
            iteming.setSelected(settings != null && settings.getMsgFlg() == 1);
        }

    }

    /**
     * Delivered on the main thread while the fragment is registered, from onStart until
     * onDestroyView. Only muted set to true triggers refreshPushState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageState event) {
        AppLogger.log("Even Bus: " + (event != null ? event.muted : null));
        if (event != null) {
            Boolean muted = event.muted;
            if (muted != null && muted) {
                refreshPushState();
            }
        }
    }
}
