/*
 * Gson reads the "logins" key here as a single AccountDTO object, while LoginInfoResponse reads
 * the same key as an array.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Class: LoginsResponse
 *
 * @property login AccountDTO
 */
public final class LoginsResponse extends BaseResponse {
    /**
     * 131071 is 2^17 − 1, so all 17 low mask bits are set, one for each of the 17 value arguments
     * before it.
     */
    @SerializedName("logins")
    private AccountDTO login = new AccountDTO(null, null, null, null, 0, null, null, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 131071, null);

    public final AccountDTO getLogin() {
        return login;
    }

    public final void setLogin(AccountDTO accountDTO) {
        Intrinsics.checkNotNullParameter(accountDTO, "<set-?>");
        login = accountDTO;
    }
}
