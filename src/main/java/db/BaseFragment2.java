/*
 * Base fragment that connects a view model's five event streams to the screen and cancels the view
 * model's pending requests when the fragment is destroyed. In onViewCreated, setupView runs first,
 * then each stream gets a LiveDataObserver whose index picks its handling, and bindViewModel runs
 * last. The viewModel and userCtrl fields are shared with DialogCallback and LiveDataObserver,
 * which reach preferences through getUserCtrl. viewModel must be assigned before the view is
 * created, or no stream is observed and bindViewModel receives null.
 */
package db;

import android.os.Bundle;
import android.view.View;

import app.account.AccountSession;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import app.livedata.LiveEvent;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment2 extends BaseFragment {
    /**
     * Read through getUserCtrl, which throws while this is null, so it must be assigned before any
     * dialog or data handler runs.
     */
    public AccountSession userCtrl;
    public BaseViewModel viewModel;

    /**
     * Called at the end of onViewCreated, after every observer is registered; the argument may be
     * null when no view model was attached.
     */
    public abstract void bindViewModel(BaseViewModel vm);

    public BaseFragment2(int layoutId) {
        super(layoutId);
        new LinkedHashMap<>();
    }

    @Override
    public void onDestroy() {
        // With no view model attached, all the disposal steps are skipped, but hideLoading below
        // still runs.
        if (this.viewModel != null) {
            hideLoading();

            BaseViewModel vm = this.viewModel;

            if (vm != null) {
                CompositeDisposable compositeDisposable = vm.disposables;
                if (compositeDisposable != null) {
                    boolean disposed = compositeDisposable.isDisposed();
                    // count stays 0 for an already disposed container, so that container is
                    // neither disposed again nor nulled, and the clear check below skips it as
                    // well.
                    int count = 0;

                    // Number of subscriptions still held, read under the container's lock
                    if (!disposed) {
                        synchronized (compositeDisposable) {
                            if (!compositeDisposable.isDisposed()) {
                                Integer walNode = compositeDisposable.size();
                                if (walNode != null) {
                                    count = walNode;
                                }
                            }
                        }
                    }

                    // A container that still holds subscriptions is disposed and dropped.
                    // subscribeWithCallback creates a fresh one on next use.
                    if (count > 0) {
                        // Example: two requests still in flight give count 2; dispose cancels
                        // both, and nulling the field leaves nothing for the clear step below.
                        CompositeDisposable cd = vm.disposables;
                        if (cd != null) {
                            cd.dispose();
                        }
                        vm.disposables = null;
                    }
                }

                // A container is still present here only if it held nothing, so clear() runs only on
                // an empty, undisposed container.
                CompositeDisposable cd2 = vm.disposables;
                boolean notDisposed = cd2 != null && !cd2.isDisposed();
                if (notDisposed) {
                    CompositeDisposable cd3 = vm.disposables;
                    if (cd3 != null) {
                        cd3.clear();
                    }
                }
            }
        }
        // Runs even when viewModel is null, so a loading indicator never outlives the fragment.
        hideLoading();
        super.onDestroy();
        initLayout();
        initLayout();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view is set up before any observer is registered, so an event delivered right away
        // finds the view ready.
        setupView(view);

        // Observer indices map to handlers in LiveDataObserver.onChanged: 0 data, 1 error JSON
        // text, 2 message, 3 exception, 4 loading.
        if (this.viewModel != null) {
            LiveEvent ev = this.viewModel.dataLive;
            if (ev != null) ev.observe(this, new LiveDataObserver(this, 0));
        }
        if (this.viewModel != null) {
            LiveEvent ev2 = this.viewModel.errorLive;
            if (ev2 != null) ev2.observe(this, new LiveDataObserver(this, 1));
        }
        if (this.viewModel != null) {
            LiveEvent ev3 = this.viewModel.messageLive;
            if (ev3 != null) ev3.observe(this, new LiveDataObserver(this, 2));
        }
        if (this.viewModel != null) {
            LiveEvent ev4 = this.viewModel.exceptionLive;
            if (ev4 != null) ev4.observe(this, new LiveDataObserver(this, 3));
        }
        if (this.viewModel != null) {
            LiveEvent ev5 = this.viewModel.loadingLive;
            if (ev5 != null) ev5.observe(this, new LiveDataObserver(this, 4));
        }

        bindViewModel(this.viewModel);
    }

    /**
     * A null userCtrl raises Kotlin's uninitialized-property exception; the throw null after it is
     * only there so the method has no path without a result.
     */
    public final AccountSession getUserCtrl() {
        AccountSession acc = this.userCtrl;
        if (acc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userCtrl");
            throw null;
        }
        return acc;
    }
}
