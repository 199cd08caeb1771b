/*
 * Observer that writes policy text from a PolicyResponse into the owning TermsOfServiceFragment's
 * tvPolicy view. Mode 0 shows the privacy-policy section, and any other mode shows the general
 * policy section. Each value is cast to PolicyResponse, so an emitted value of another type throws
 * ClassCastException.
 */
package app.notice3;

import android.widget.TextView;

import jp.ptsc.mypage.R;

import vn.com.calsazo.androidapp.model.PolicyResponse;

public final class PolicyObserver implements androidx.lifecycle.Observer<Object> {

    public final int mode;
    public final TermsOfServiceFragment owner;

    public PolicyObserver(TermsOfServiceFragment termsOfServiceFragment, int i) {
        this.mode = i;
        this.owner = termsOfServiceFragment;
    }

    @Override
    public void onChanged(Object obj) {
        int i = this.mode;
        TermsOfServiceFragment termsOfServiceFragment = this.owner;
        switch (i) {
            case 0:
                // Each change replaces the whole text of tvPolicy instead of appending to it.
                PolicyResponse response = (PolicyResponse) obj;
                int i2 = TermsOfServiceFragment.COMPANION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsOfServiceFragment, "this$0");
                ((TextView) termsOfServiceFragment.findCachedViewById(R.id.tvPolicy)).setText(response.getPrivacy().getPrivacyPolicy());
                return;
            default:
                PolicyResponse response2 = (PolicyResponse) obj;
                int i3 = TermsOfServiceFragment.COMPANION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsOfServiceFragment, "this$0");
                ((TextView) termsOfServiceFragment.findCachedViewById(R.id.tvPolicy)).setText(response2.getPolicy().getPolicy());
                return;
        }
    }
}
