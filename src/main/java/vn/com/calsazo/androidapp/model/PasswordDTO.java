/*
 * Holds an int flag and two strings that Gson reads from "pspassword_mod_flg",
 * "pspassword_mod_setumebun" and "pspassword_moji_setumebun". The no-arg constructor defaults them
 * to 0, "" and "".
 */
package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Class: PasswordDTO
 *
 * @property isChangePassword int
 * @property newPassword String
 * @property confirmNewPassword String
 */
public final class PasswordDTO {
    @SerializedName("pspassword_mod_flg")
    private int isChangePassword;

    /**
     * The Java field name and JSON key differ; the key decides what Gson fills in.
     */
    @SerializedName("pspassword_mod_setumebun")
    private String newPassword;

    @SerializedName("pspassword_moji_setumebun")
    private String confirmNewPassword;

    /**
     * Only the two strings are checked; the flag may be any int.
     */
    public PasswordDTO(int isChangePassword, String newPassword, String confirmNewPassword) {
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(confirmNewPassword, "confirmNewPassword");
        this.isChangePassword = isChangePassword;
        this.newPassword = newPassword;
        this.confirmNewPassword = confirmNewPassword;
    }

    /** Fills the parameters whose bit is set in {@code mask} with their defaults. */
    public PasswordDTO(int isChangePassword, String newPassword, String confirmNewPassword, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 defaults the flag to 0, bit 2 the first string to "", and bit 4 the second to "".
        // For example, mask 4 keeps the flag and newPassword and empties confirmNewPassword.
        this((mask & 1) != 0 ? 0 : isChangePassword, (mask & 2) != 0 ? "" : newPassword, (mask & 4) != 0 ? "" : confirmNewPassword);
    }

    public final String getConfirmNewPassword() {
        return confirmNewPassword;
    }

    public final String getNewPassword() {
        return newPassword;
    }

    /**
     * Returns the raw int, not a boolean; callers must compare it to a value themselves.
     */
    public final int isChangePassword() {
        return isChangePassword;
    }

    public final void setChangePassword(int i) {
        isChangePassword = i;
    }

    public final void setConfirmNewPassword(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        confirmNewPassword = str;
    }

    public final void setNewPassword(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        newPassword = str;
    }

    /**
     * Mask 7 sets all three bits, so the result is 0, "", "" whatever the arguments.
     */
    public PasswordDTO() {
        this(0, null, null, 7, null);
    }
}
