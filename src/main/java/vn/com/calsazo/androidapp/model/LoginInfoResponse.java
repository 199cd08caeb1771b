package vn.com.calsazo.androidapp.model;

import java.util.ArrayList;

import m9.c_2;

import p8.b_2;

/**
 * Class: LoginInfoResponse
 *
 * @property logins ArrayList<AccountDTO>
 */
public final class LoginInfoResponse extends BaseResponse {
    /**
     * Starts as an empty list; the getter returns this same list, not a copy.
     */
    @b_2("logins")
    private ArrayList<AccountDTO> logins = new ArrayList<>();

    public final ArrayList<AccountDTO> getLogins() {
        return logins;
    }

    public final void setLogins(ArrayList<AccountDTO> arrayList) {
        c_2.i(arrayList, "<set-?>");
        logins = arrayList;
    }
}
