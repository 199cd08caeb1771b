/*
 * Login request body with three strings, all checked non-null when built and never changed
 * afterward.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class: LoginRequest
 *
 * @property login_sk_id                  String
 * @property login_cd                     String
 * @property password                     String
 */
public final class LoginRequest {
    private final String login_sk_id;
    private final String login_cd;
    private final String password;

    /**
     * oldRegId is stored as login_sk_id and userId as login_cd. The check labels use the field
     * names, so an error message names the field.
     */
    public LoginRequest(String oldRegId, String userId, String password) {
        Intrinsics.checkNotNullParameter(oldRegId, "login_sk_id");
        Intrinsics.checkNotNullParameter(userId, "login_cd");
        Intrinsics.checkNotNullParameter(password, "password");
        login_sk_id = oldRegId;
        login_cd = userId;
        this.password = password;
    }

    public final String getLogin_cd() {
        return login_cd;
    }

    public final String getLogin_sk_id() {
        return login_sk_id;
    }

    public final String getPassword() {
        return password;
    }
}
