/*
 * Handles two option taps on AccountListFragment. Both open LoginFragment with bundle_data set to
 * true. Case 0 sets bundle_data_1 to false and shows it as a large sub-fragment. Any other case
 * sets bundle_data_1 to true and shows it as the main fragment.
 */
package app.notice3;

import android.os.Bundle;
import android.view.View;

import app.common.ErrorReporter;
import db.BaseActivity;
import db.BaseFragment;

public final class OptionClickListener implements View.OnClickListener {
    public final int caseId;
    public final AccountListFragment owner;

    public OptionClickListener(AccountListFragment owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
        case 0: {
            AccountListFragment fragment = owner;
            int id = AccountListFragment.DEFAULT_ID;
            ErrorReporter.checkParameter(fragment, "this$0");
            // Taps within 500 ms of the last action recorded in the shared static
            // BaseFragment.lastActionTime are dropped. Example: with the last action at 10,000 ms,
            // a tap at 10,400 gives 400 and is ignored. A tap at 10,501 gives 501, goes ahead and
            // resets the stamp.
            if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500L) {
                BaseFragment.lastActionTime = System.currentTimeMillis();
                // If the aggregator holds no activity the tap is swallowed, although the timestamp
                // has already been updated.
                BaseActivity activity = (BaseActivity) fragment.getFragmentAggregator().activity;
                if (activity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bundle_data", true);
                    bundle.putBoolean("bundle_data_1", false);
                    LoginFragment loginFragment = new LoginFragment();
                    loginFragment.setArguments(bundle);
                    activity.showLargeSubFragment(loginFragment);
                }
            }
            break;
        }
        default: {
            AccountListFragment fragment = owner;
            int id = AccountListFragment.DEFAULT_ID;
            ErrorReporter.checkParameter(fragment, "this$0");
            if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500L) {
                BaseFragment.lastActionTime = System.currentTimeMillis();
                BaseActivity activity = (BaseActivity) fragment.getFragmentAggregator().activity;
                if (activity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bundle_data", true);
                    bundle.putBoolean("bundle_data_1", true);
                    LoginFragment loginFragment = new LoginFragment();
                    loginFragment.setArguments(bundle);
                    activity.showMainFragment(loginFragment);
                }
            }
            break;
        }
        }
    }
}
