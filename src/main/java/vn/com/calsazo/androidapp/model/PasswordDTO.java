package vn.com.calsazo.androidapp.model;

import m9.c_2;

import p8.b_2;

/**
 * Class: PasswordDTO
 *
 * @property isChangePassword int
 * @property newPassword String
 * @property confirmNewPassword String
 */
public final class PasswordDTO {
    /**
     * Defaults are 0 and two empty strings, applied through the masked constructor.
     */
    @b_2("pspassword_mod_flg")
    private int isChangePassword;

    @b_2("pspassword_mod_setumebun")
    private String newPassword;

    @b_2("pspassword_moji_setumebun")
    private String confirmNewPassword;

    public PasswordDTO(int isChangePassword, String newPassword, String confirmNewPassword) {
        c_2.i(newPassword, "newPassword");
        c_2.i(confirmNewPassword, "confirmNewPassword");
        this.isChangePassword = isChangePassword;
        this.newPassword = newPassword;
        this.confirmNewPassword = confirmNewPassword;
    }

    /** Fills the parameters whose bit is set in {@code mask} with their defaults. */
    public PasswordDTO(int isChangePassword, String newPassword, String confirmNewPassword, int mask, w9.c_2 analyticsConstructorMarker) {
        // Bit 1 defaults isChangePassword to 0, bit 2 newPassword to "", bit 4 confirmNewPassword
        // to ""; mask 7 covers all three.
        this((mask & 1) != 0 ? 0 : isChangePassword, (mask & 2) != 0 ? "" : newPassword, (mask & 4) != 0 ? "" : confirmNewPassword);
    }

    public final String getConfirmNewPassword() {
        return confirmNewPassword;
    }

    public final String getNewPassword() {
        return newPassword;
    }

    /**
     * Returns the raw int, not a boolean; setChangePassword stores any value.
     */
    public final int isChangePassword() {
        return isChangePassword;
    }

    public final void setChangePassword(int i) {
        isChangePassword = i;
    }

    public final void setConfirmNewPassword(String str) {
        c_2.i(str, "<set-?>");
        confirmNewPassword = str;
    }

    public final void setNewPassword(String str) {
        c_2.i(str, "<set-?>");
        newPassword = str;
    }

    public PasswordDTO() {
        // Mask 7 replaces all three arguments.
        this(0, null, null, 7, null);
    }
}
