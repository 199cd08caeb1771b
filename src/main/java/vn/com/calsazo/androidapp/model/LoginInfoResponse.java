/*
 * Gson reads the "logins" JSON array into a list of AccountDTO; the list starts empty, so a
 * missing key gives an empty list rather than null.
 */
package vn.com.calsazo.androidapp.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Class: LoginInfoResponse
 *
 * @property logins ArrayList<AccountDTO>
 */
public final class LoginInfoResponse extends BaseResponse {
    @SerializedName("logins")
    private ArrayList<AccountDTO> logins = new ArrayList<>();

    public final ArrayList<AccountDTO> getLogins() {
        return logins;
    }

    public final void setLogins(ArrayList<AccountDTO> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        logins = arrayList;
    }
}
