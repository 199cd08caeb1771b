/*
 * Holds three policy strings that Gson fills from JSON. Every constructor path ends in the
 * three-argument constructor, which checks each string by name. The masked constructor chooses,
 * bit by bit, between a given argument and an empty string. The no-argument form uses it so that
 * keys missing from the JSON stay empty rather than null.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class PrivacyPolicyDTO {
    @SerializedName("policy")
    private String policy;
    /**
     * The JSON key "psprivacy_url" fills the field named privacy, while the key "privacy" fills
     * privacyPolicy, so field names and keys do not line up one to one.
     */
    @SerializedName("psprivacy_url")
    private String privacy;
    @SerializedName("privacy")
    private String privacyPolicy;

    /**
     * Mask 7 is binary 111, so all three arguments are replaced and the object starts with three
     * empty strings.
     */
    public PrivacyPolicyDTO() {
        this(null, null, null, 7, null);
    }

    /**
     * The parameter order is privacy, policy, privacyPolicy, which differs from the field
     * declaration order.
     */
    public PrivacyPolicyDTO(String privacy, String policy, String privacyPolicy) {
        ErrorReporter.checkNotNull(privacy, "privacy");
        ErrorReporter.checkNotNull(policy, "policy");
        ErrorReporter.checkNotNull(privacyPolicy, "privacyPolicy");
        this.privacy = privacy;
        this.policy = policy;
        this.privacyPolicy = privacyPolicy;
    }

    // Each set bit of mask replaces the matching argument with an empty string.
    public PrivacyPolicyDTO(String privacy, String policy, String privacyPolicy, int mask, DefaultConstructorMarker defaultMarker) {
        // For example, mask 2 keeps privacy and privacyPolicy and blanks only policy. The marker
        // argument is never read.
        this((mask & 1) != 0 ? "" : privacy, (mask & 2) != 0 ? "" : policy, (mask & 4) != 0 ? "" : privacyPolicy);
    }

    public final String getPolicy() {
        return this.policy;
    }

    public final String getPrivacy() {
        return this.privacy;
    }

    public final String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public final void setPolicy(String policy) {
        ErrorReporter.checkNotNull(policy, "<set-?>");
        this.policy = policy;
    }

    public final void setPrivacy(String privacy) {
        ErrorReporter.checkNotNull(privacy, "<set-?>");
        this.privacy = privacy;
    }

    public final void setPrivacyPolicy(String privacyPolicy) {
        ErrorReporter.checkNotNull(privacyPolicy, "<set-?>");
        this.privacyPolicy = privacyPolicy;
    }
}
