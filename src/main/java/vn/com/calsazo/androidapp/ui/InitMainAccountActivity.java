/*
 * Starts the account setup flow: depending on "bundle_data" in the launching intent it shows
 * either a LoginFragment or an AccountListFragment, then guards back navigation. A back press
 * within 500 ms of the last recorded action is dropped. On the last back stack entry, or while a
 * ChangePasswordFragment is attached, a back press opens the shared leave dialog instead of going
 * back. Dismissing that dialog either finishes the activity or clears the back stack and runs the
 * base back handling.
 */
package vn.com.calsazo.androidapp.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import db.BaseActivity;
import db.BaseFragment;

import app.media.MediaHelper;

import java.util.LinkedHashMap;

import app.common.ErrorReporter;

import app.notice3.AccountListFragment;
import app.notice3.ChangePasswordFragment;
import app.notice3.LoginFragment;

import app.chat.ActionCallback;

import tracking.ScreenTracker;

public final class InitMainAccountActivity extends BaseActivity implements ActionCallback {
    /**
     * Cache used by findViewOf, mapping resource id to view.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public InitMainAccountActivity() {
        super(jp.ptsc.mypage.R.layout.activity_main);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ScreenTracker.currentScreen = "InitMainAccountActivity";
    }

    @Override
    public final void onDestroy() {
        Dialog dialog = MediaHelper.activeDialog;
        // A null dialog and a non-null one both satisfy this test, so the static reference is
        // cleared on every destroy.
        if (dialog != null || !(dialog != null && !dialog.isShowing())) {
            MediaHelper.activeDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public final View findViewOf(int id) {
        Integer num = Integer.valueOf(id);
        LinkedHashMap linkedHashMap = this.viewCache;
        Object oR = linkedHashMap.get(num);
        // Only found views are stored; a missing id returns null and is looked up again next time.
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
        if (extras != null) {
            Object obj = extras.get("bundle_data");
            // The login branch sets "bundle_data" false and "bundle_data_1" true in the fragment's
            // arguments and passes false to resetMainFragment.
            if (ErrorReporter.isType(obj, 2)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("bundle_data", false);
                bundle.putBoolean("bundle_data_1", true);
                LoginFragment loginFragment = new LoginFragment();
                loginFragment.setArguments(bundle);
                resetMainFragment(loginFragment, false);
            } else {
                // The account list branch forwards the intent's "bundle_data_1" string only when
                // it is present, and passes true to resetMainFragment.
                String string = extras.getString("bundle_data_1");
                Bundle bundle = new Bundle();
                bundle.putBoolean("bundle_data", false);
                if (string != null) {
                    bundle.putString("bundle_data_1", string);
                }
                AccountListFragment accountListFragment = new AccountListFragment();
                accountListFragment.setArguments(bundle);
                resetMainFragment(accountListFragment, true);
            }
        }
    }

    /**
     * Dialog option choices are ignored.
     */
    @Override
    public final void onSelected(int option) {
    }

    @Override
    public final void onDismissed() {
        // A ChangePasswordFragment is found by its simple class name used as the tag. While one is
        // attached, dismissing the dialog closes the whole activity.
        if (getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.class.getSimpleName()) != null) {
            finish();
            return;
        }
        // With exactly 1 back stack entry, popBackStackImmediate() is repeated until none is left. The base back handling
        // runs after that.
        if (requireFragmentManager().getBackStackEntryCount() == 1) {
            requireFragmentUtil();
            FragmentManager fragmentManager = requireFragmentManager();
            while (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
            }
        }
        // This calls the base class handler, not the override below, so neither the 500 ms
        // throttle nor the leave dialog is triggered again.
        super.onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Shares the static BaseFragment.lastActionTime with the list scroll handlers. For
        // example, a press 300 ms after a load request is ignored, while one at 600 ms proceeds
        // and restarts the window.
        if (jCurrentTimeMillis - BaseFragment.lastActionTime > ((long) 500)) {
            BaseFragment.lastActionTime = System.currentTimeMillis();
            // Both conditions route to the leave dialog with this activity as the callback, and
            // onDismissed then decides what happens.
            if (requireFragmentManager().getBackStackEntryCount() == 1 || getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.class.getSimpleName()) != null) {
                MediaHelper.decoderFactory.showLeaveDialog(this, this);
            } else {
                super.onBackPressed();
            }
        }
    }
}
