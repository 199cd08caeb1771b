/*
 * Response model on top of BaseResponse that holds two PrivacyPolicyDTO objects, which Gson reads
 * from the "policy" and "privacy" keys. Each setter passes its argument to
 * ErrorReporter.checkNotNull before storing it.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

import com.google.gson.annotations.SerializedName;

public final class PolicyResponse extends BaseResponse {
    /**
     * Mask 7 sets bits 1, 2 and 4, so the default DTO starts with three empty strings. A reply
     * without this key leaves that default in place instead of a null field. The privacy field
     * below starts the same way.
     */
    @SerializedName("policy")
    private PrivacyPolicyDTO policy = new PrivacyPolicyDTO(null, null, null, 7, null);

    @SerializedName("privacy")
    private PrivacyPolicyDTO privacy = new PrivacyPolicyDTO(null, null, null, 7, null);

    public final PrivacyPolicyDTO getPolicy() {
        return this.policy;
    }

    public final PrivacyPolicyDTO getPrivacy() {
        return this.privacy;
    }

    public final void setPolicy(PrivacyPolicyDTO privacyPolicyDTO) {
        ErrorReporter.checkNotNull(privacyPolicyDTO, "<set-?>");
        this.policy = privacyPolicyDTO;
    }

    public final void setPrivacy(PrivacyPolicyDTO privacyPolicyDTO) {
        ErrorReporter.checkNotNull(privacyPolicyDTO, "<set-?>");
        this.privacy = privacyPolicyDTO;
    }
}
