/*
 * Handles clicks on four MenuFragment rows, with the action picked by the index given to the
 * constructor. Index 0 opens an AccountListFragment in the large sub-fragment container, 1 calls
 * openTerms(1), 2 calls openTerms(2) or openWebPage(2) depending on the account, and any other
 * index calls openWebPage(3). Every branch first drops clicks that MenuFragment.isRapidClick
 * reports, and every branch that acts needs the fragment's fragmentAggregator to be set.
 */
package app.notice3;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.common.ErrorReporter;
import app.media.DummyMediaDrm;
import app.navigation.FragmentAggregator;
import db.BaseActivity;
import jp.ptsc.mypage.R;

public final class SettingsMenuClickListener implements View.OnClickListener {
    /**
     * Row selector; negative values and values above 2 all take the default branch.
     */
    public final int index;
    public final MenuFragment fragment;

    public SettingsMenuClickListener(MenuFragment menuFragment, int i) {
        this.index = i;
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        MenuFragment fragment = this.fragment;
        switch (index) {
            case 0: {
                int i = MenuFragment.DEFAULT_MODE;
                ErrorReporter.checkParameter(fragment, "this$0");
                // A click judged too rapid is dropped with no feedback, and this check comes
                // before the aggregator check, so a rapid click never reaches throwUninitialized.
                if (!MenuFragment.isRapidClick()) {
                    FragmentAggregator fragmentAggregator = fragment.fragmentAggregator;
                    if (fragmentAggregator == null) {
                        // If throwUninitialized returns instead of throwing, throw null raises a
                        // NullPointerException, so no code below runs with a null aggregator.
                        ErrorReporter.throwUninitialized("fragmentAggregator");
                        throw null;
                    }
                    // The aggregator's activity is cast to BaseActivity; a null activity skips the
                    // whole action, and another type fails the cast.
                    BaseActivity activity = (BaseActivity) fragmentAggregator.activity;
                    if (activity != null) {
                        Bundle bundle = new Bundle();
                        // The AccountListFragment receives bundle_data = true as its argument.
                        bundle.putBoolean("bundle_data", true);
                        Fragment accountListFragment = new AccountListFragment();
                        accountListFragment.setArguments(bundle);
                        // Visibility 0 is View.VISIBLE; the container is made visible before the
                        // fragment is added into it, and is left alone if it is already visible.
                        if (((FrameLayout) activity.findViewOf(R.id.container_large_sub_fragment)).getVisibility() != 0) {
                            ((FrameLayout) activity.findViewOf(R.id.container_large_sub_fragment)).setVisibility(0);
                        }
                        activity.requireFragmentUtil();
                        DummyMediaDrm.addFragmentWithAnimation(activity.requireFragmentManager(), accountListFragment, R.id.container_large_sub_fragment, 1);
                    }
                }
                return;
            }
            case 1: {
                int i2 = MenuFragment.DEFAULT_MODE;
                ErrorReporter.checkParameter(fragment, "this$0");
                if (!MenuFragment.isRapidClick()) {
                    FragmentAggregator fragmentAggregator2 = fragment.fragmentAggregator;
                    if (fragmentAggregator2 != null) {
                        fragmentAggregator2.openTerms(1);
                        return;
                    } else {
                        ErrorReporter.throwUninitialized("fragmentAggregator");
                        throw null;
                    }
                } else {
                    return;
                }
            }
            case 2: {
                int i3 = MenuFragment.DEFAULT_MODE;
                ErrorReporter.checkParameter(fragment, "this$0");
                if (!MenuFragment.isRapidClick()) {
                    // Only a privacy text value of exactly 1 goes to openTerms(2); 0, 2 or any
                    // other value goes to openWebPage(2) instead.
                    if (fragment.getUserCtrl().getAccount().getPrivacyText() == 1) {
                        FragmentAggregator fragmentAggregator3 = fragment.fragmentAggregator;
                        if (fragmentAggregator3 != null) {
                            fragmentAggregator3.openTerms(2);
                            return;
                        } else {
                            ErrorReporter.throwUninitialized("fragmentAggregator");
                            throw null;
                        }
                    } else {
                        FragmentAggregator fragmentAggregator4 = fragment.fragmentAggregator;
                        if (fragmentAggregator4 != null) {
                            fragmentAggregator4.openWebPage(2);
                            return;
                        } else {
                            ErrorReporter.throwUninitialized("fragmentAggregator");
                            throw null;
                        }
                    }
                } else {
                    return;
                }
            }
            default: {
                int i4 = MenuFragment.DEFAULT_MODE;
                ErrorReporter.checkParameter(fragment, "this$0");
                if (!MenuFragment.isRapidClick()) {
                    FragmentAggregator fragmentAggregator5 = fragment.fragmentAggregator;
                    if (fragmentAggregator5 != null) {
                        fragmentAggregator5.openWebPage(3);
                        return;
                    } else {
                        ErrorReporter.throwUninitialized("fragmentAggregator");
                        throw null;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
