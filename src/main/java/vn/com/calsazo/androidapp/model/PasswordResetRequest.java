/*
 * Immutable request body holding three login strings for a password reset. Each is passed to
 * ErrorReporter.checkNotNull with its own name, and afterwards it can only be read back through
 * the getters.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

public final class PasswordResetRequest {
    private final String login_cd;
    private final String login_sk_id;
    private final String mal_adoresu;

    /**
     * The parameter order is login_sk_id, login_cd, mal_adoresu, which differs from the field
     * order, so callers must follow this signature and not the field layout.
     */
    public PasswordResetRequest(String login_sk_id, String login_cd, String mal_adoresu) {
        ErrorReporter.checkNotNull(login_sk_id, "login_sk_id");
        ErrorReporter.checkNotNull(login_cd, "login_cd");
        ErrorReporter.checkNotNull(mal_adoresu, "mal_adoresu");
        this.login_sk_id = login_sk_id;
        this.login_cd = login_cd;
        this.mal_adoresu = mal_adoresu;
    }

    public final String getLogin_cd() {
        return this.login_cd;
    }

    public final String getLogin_sk_id() {
        return this.login_sk_id;
    }

    public final String getMal_adoresu() {
        return this.mal_adoresu;
    }
}
