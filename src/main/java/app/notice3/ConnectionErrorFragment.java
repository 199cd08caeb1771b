/*
 * Shows a connection-error screen and wires its retry button to a ClickDispatcher with case 2.
 * onCreateView resolves the lazy component before the base class builds the view. setupView then
 * tints the status bar and finds the retry button through viewCache. onDestroyView empties that
 * cache through initLayout, so a view from a destroyed hierarchy is never reused.
 */
package app.notice3;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.LinkedHashMap;

import app.common.ErrorReporter;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import db.BaseActivity;
import db.BaseFragment;
import jp.ptsc.mypage.R;

public final class ConnectionErrorFragment extends BaseFragment {
    public ConnectionErrorViewModel viewModel;
    public final Lazy lazyComponent = ErrorReporter.lazyInjector(this, true);
    public static final int defaultValue = 0;
    /**
     * Maps a view id to the View found for it. It is filled on the first lookup in setupView and
     * cleared by initLayout.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public ConnectionErrorFragment() {
        super(R.layout.connection_error_layout);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ErrorReporter.checkParameter(inflater, "inflater");
        // getValue resolves the lazy on its first use; the result is not kept in this class.
        lazyComponent.getValue();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // Loading is hidden before the base teardown runs, and the cache is cleared only after
        // that teardown.
        hideLoading();
        super.onDestroyView();
        initLayout();
    }

    @Override
    public final void initLayout() {
        viewCache.clear();
    }

    @Override
    public final void setupView(final View view) {
        ErrorReporter.checkParameter(view, "view");
        BaseActivity activity = baseActivity;
        if (activity != null) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(R.color.sea_buckthorn, (Resources.Theme) null));
        }

        // Looks in the cache first, then calls findViewById on the root view. A cache miss with no
        // root view, or with no such id, leaves retryView null.
        View retryView = (View) viewCache.get(Integer.valueOf(R.id.btnRetry));
        if (retryView == null) {
            View root = getView();
            if (root != null) {
                retryView = root.findViewById(R.id.btnRetry);
                if (retryView != null) {
                    viewCache.put(Integer.valueOf(R.id.btnRetry), retryView);
                } else {
                    retryView = (View) null;
                }
            } else {
                retryView = (View) null;
            }
        }

        TextView retryBtn = (TextView) retryView;
        retryBtn.setOnClickListener((View.OnClickListener) (new ClickDispatcher(2, this)));
    }
}
