/*
 * Turns a click on the login screen into either a login attempt or navigation to the
 * password-reset screen, depending on the action code fixed at construction. Both branches share
 * BaseFragment.lastActionTime, a static timestamp that drops clicks arriving within 500 ms of the
 * last accepted one. The login branch only checks that the three fields are non-empty, reading
 * them through the host's view cache. It then hands the work to DateUtils.execute with a
 * LoginRunnable of code 1.
 */
package app.notice3;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.common.ErrorReporter;

import db.BaseActivity;
import db.BaseFragment;

import app.media.MediaHelper;

import jp.ptsc.mypage.R;

import app.util.DateUtils;

import vn.com.calsazo.androidapp.view.FieldLoginEditText;

/**
 * Handles clicks on the LoginFragment. Action 0 validates the three login fields, and any other
 * value opens ResetPasswordFragment.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0 means login, so 1, 2 or -1 all open the reset screen.
     */
    public final int action;
    public final LoginFragment host;

    public ClickActionListener(LoginFragment loginFragment, int i) {
        this.action = i;
        this.host = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = LoginFragment.DEFAULT_STATE;
                LoginFragment loginFragment = this.host;
                ErrorReporter.checkNotNullParameter(loginFragment, "this$0");
                // Debounce: with the last accepted click at 1000 ms, a click at 1400 returns here
                // without touching the timestamp, while one at 1501 passes and becomes the new
                // reference.
                if (System.currentTimeMillis() - BaseFragment.lastActionTime <= 500) {
                    return;
                }
                BaseFragment.lastActionTime = System.currentTimeMillis();
                CharSequence text = ((FieldLoginEditText) loginFragment.getCachedView(jp.ptsc.mypage.R.id.edtSchoolId)).getText();
                // Stays false unless all three fields are non-null and non-empty; checking stops
                // at the first empty field.
                boolean allFilled = false;
                if (text != null && text.length() != 0) {
                    CharSequence text2 = ((FieldLoginEditText) loginFragment.getCachedView(jp.ptsc.mypage.R.id.edtMemberId)).getText();
                    if (text2 != null && text2.length() != 0) {
                        CharSequence text3 = ((FieldLoginEditText) loginFragment.getCachedView(jp.ptsc.mypage.R.id.edtPassword)).getText();
                        if (text3 != null && text3.length() != 0) {
                            allFilled = true;
                        }
                    }
                }
                if (!allFilled) {
                    Context context = loginFragment.getContext();
                    Context resourceContext = loginFragment.getContext();
                    Resources resources;
                    String message;
                    // A detached fragment has no context, so the dialog then gets a null context
                    // and a null message.
                    if (resourceContext != null && (resources = resourceContext.getResources()) != null) {
                        message = resources.getString(jp.ptsc.mypage.R.string.error_input_login);
                    } else {
                        message = null;
                    }
                    MediaHelper.decoderFactory.showMessageDialog(context, message);
                    return;
                } else {
                    // Passes the host's activity and aggregator to DateUtils.execute together with
                    // a LoginRunnable of code 1, then returns.
                    DateUtils.execute(loginFragment.baseActivity, loginFragment.getFragmentAggregator(), new LoginRunnable(loginFragment, 1));
                    return;
                }
            default:
                int state = LoginFragment.DEFAULT_STATE;
                LoginFragment loginFragment2 = this.host;
                ErrorReporter.checkNotNullParameter(loginFragment2, "this$0");
                if (System.currentTimeMillis() - BaseFragment.lastActionTime <= 500) {
                    return;
                }
                BaseFragment.lastActionTime = System.currentTimeMillis();
                // The activity comes from the aggregator; when it is null the click still counts
                // for the debounce, but nothing opens.
                BaseActivity baseActivity = loginFragment2.getFragmentAggregator().activity;
                // hideHeader picks the container: showLargeSubFragment when false,
                // showMainFragment when true, each with a new fragment holding an empty Bundle.
                if (!loginFragment2.hideHeader) {
                    if (baseActivity != null) {
                        Bundle bundle = new Bundle();
                        ResetPasswordFragment noticeDetailFragment = new ResetPasswordFragment();
                        noticeDetailFragment.setArguments(bundle);
                        baseActivity.showLargeSubFragment(noticeDetailFragment);
                        return;
                    }
                    return;
                } else if (baseActivity != null) {
                    Bundle bundle2 = new Bundle();
                    ResetPasswordFragment noticeDetailFragment2 = new ResetPasswordFragment();
                    noticeDetailFragment2.setArguments(bundle2);
                    baseActivity.showMainFragment(noticeDetailFragment2);
                    return;
                } else {
                    return;
                }
        }
    }
}
