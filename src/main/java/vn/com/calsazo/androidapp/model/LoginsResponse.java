package vn.com.calsazo.androidapp.model;

import m9.c_2;

import p8.b_2;

/**
 * Class: LoginsResponse
 *
 * @property login AccountDTO
 */
public final class LoginsResponse extends BaseResponse {
    /**
     * 131071 is 2^17 - 1, so its low 17 bits are set, one for each preceding argument.
     */
    @b_2("logins")
    private AccountDTO login = new AccountDTO(null, null, null, null, 0, null, null, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 131071, null);

    public final AccountDTO getLogin() {
        return login;
    }

    public final void setLogin(AccountDTO accountDTO) {
        c_2.i(accountDTO, "<set-?>");
        login = accountDTO;
    }
}
