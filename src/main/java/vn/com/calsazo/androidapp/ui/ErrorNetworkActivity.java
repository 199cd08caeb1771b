/*
 * Hosts the connection-error screen: on start it reads "bundle_data" from the launching intent and
 * installs either a MaintenanceFragment or a ConnectionErrorFragment, giving the latter this
 * activity as its viewModel. Back presses open the shared leave dialog with this activity as the
 * callback, and dismissing that dialog finishes the activity.
 */
package vn.com.calsazo.androidapp.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import db.BaseActivity;

import app.media.MediaHelper;

import java.util.LinkedHashMap;

import app.common.ErrorReporter;

import app.notice3.ConnectionErrorFragment;
import app.notice3.ConnectionErrorViewModel;
import app.notice3.MaintenanceFragment;

import app.chat.ActionCallback;

import tracking.ScreenTracker;

public final class ErrorNetworkActivity extends BaseActivity implements ConnectionErrorViewModel, ActionCallback {
    public static final int DEFAULT_STATE = 0;
    /**
     * Views found by findViewOf, keyed by resource id.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public ErrorNetworkActivity() {
        super(jp.ptsc.mypage.R.layout.activity_main);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ScreenTracker.currentScreen = "ErrorNetworkActivity";
    }

    @Override
    public final void onDestroy() {
        Dialog dialog = MediaHelper.activeDialog;
        // With the condition as written, a null dialog and a non-null one both lead to the clear,
        // so the static reference is dropped on every destroy before the base teardown.
        if (dialog != null || !(dialog != null && !dialog.isShowing())) {
            MediaHelper.activeDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public final View findViewOf(int id) {
        Integer num = Integer.valueOf(id);
        LinkedHashMap linkedHashMap = this.viewCache;
        // A found view is cached, so later lookups for the same id skip findViewById. A null
        // lookup is not cached and is retried on the next call.
        Object oR = linkedHashMap.get(num);
        if (oR == null) {
            View viewFindViewById = findViewById(id);
            if (viewFindViewById == null) {
                return null;
            }
            oR = viewFindViewById;
            linkedHashMap.put(num, oR);
        }
        return (View) oR;
    }

    @Override
    public final void initContent() {
        Bundle extras = getIntent().getExtras();
        // Without extras no fragment is installed.
        if (extras != null) {
            Object obj = extras.get("bundle_data");
            // ErrorReporter.isType(obj, 2) selects the maintenance screen. Any other value,
            // including a missing one, selects the connection-error screen with empty arguments.
            if (ErrorReporter.isType(obj, 2)) {
                resetMainFragment(new MaintenanceFragment(), false);
            } else {
                Bundle bundle = new Bundle();
                ConnectionErrorFragment connectionErrorFragment = new ConnectionErrorFragment();
                connectionErrorFragment.setArguments(bundle);
                connectionErrorFragment.viewModel = this;
                resetMainFragment(connectionErrorFragment, false);
            }
        }
    }

    /**
     * Option choices from the dialog have no effect here.
     */
    @Override
    public final void onSelected(int option) {
    }

    @Override
    public final void onDismissed() {
        finish();
    }

    @Override
    public final void onBackPressed() {
        MediaHelper.decoderFactory.showLeaveDialog(this, this);
    }
}
