package app.notice3;

import android.widget.TextView;

import jp.ptsc.mypage.R;

import vn.com.calsazo.androidapp.model.PolicyResponse;

/**
 * Observer for TermsOfServiceFragment. Mode 0 shows the privacy policy text and any other mode the
 * general policy text, both in tvPolicy. A null response or a null section throws
 * NullPointerException.
 */
public final class PolicyObserver implements androidx.lifecycle.w_2 {

    public final int mode;
    public final TermsOfServiceFragment owner;

    public PolicyObserver(TermsOfServiceFragment termsOfServiceFragment, int i) {
        this.mode = i;
        this.owner = termsOfServiceFragment;
    }

    @Override
    public void i(Object obj) {
        int i = this.mode;
        TermsOfServiceFragment termsOfServiceFragment = this.owner;
        switch (i) {
            case 0:
                PolicyResponse response = (PolicyResponse) obj;
                int i2 = TermsOfServiceFragment.DEFAULT_TYPE;
                m9.c_2.i(termsOfServiceFragment, "this$0");
                ((TextView) termsOfServiceFragment.findCachedViewById(R.id.tvPolicy)).setText(response.getPrivacy().getPrivacyPolicy());
                return;
            default:
                PolicyResponse response2 = (PolicyResponse) obj;
                int i3 = TermsOfServiceFragment.DEFAULT_TYPE;
                m9.c_2.i(termsOfServiceFragment, "this$0");
                ((TextView) termsOfServiceFragment.findCachedViewById(R.id.tvPolicy)).setText(response2.getPolicy().getPolicy());
                return;
        }
    }
}
