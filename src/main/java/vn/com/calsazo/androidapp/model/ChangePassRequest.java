/*
 * Immutable body for a password change request. It holds the login ids, the current password, a
 * change flag, and the new password with its confirmation, all set once in the constructor.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

public final class ChangePassRequest {

    /**
     * Field names are already in snake_case with no SerializedName, so a serializer that uses
     * field names writes exactly these keys.
     */
    private final String login_cd;

    private final String login_sk_id;

    private final String password;

    private final int pspassword_mod_flg;

    private final String psmod_password;

    private final String psmod_password_kakunin;

    /**
     * The first argument is login_sk_id and the second is login_cd, the reverse of the field
     * order. Passing them in field order would store each value in the other field.
     */
    public ChangePassRequest(String str, String str2, String password, int pspassword_mod_flg, String psmod_password, String psmod_password_kakunin) {
        ErrorReporter.checkNotNull(str, "login_sk_id");
        ErrorReporter.checkNotNull(str2, "login_cd");
        ErrorReporter.checkNotNull(password, "password");
        ErrorReporter.checkNotNull(psmod_password, "psmod_password");
        ErrorReporter.checkNotNull(psmod_password_kakunin, "psmod_password_kakunin");
        login_sk_id = str;
        login_cd = str2;
        this.password = password;
        this.pspassword_mod_flg = pspassword_mod_flg;
        this.psmod_password = psmod_password;
        this.psmod_password_kakunin = psmod_password_kakunin;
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

    public final String getPsmod_password() {
        return psmod_password;
    }

    public final String getPsmod_password_kakunin() {
        return psmod_password_kakunin;
    }

    public final int getPspassword_mod_flg() {
        return pspassword_mod_flg;
    }
}
