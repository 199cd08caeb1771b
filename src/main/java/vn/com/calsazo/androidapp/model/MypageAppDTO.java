package vn.com.calsazo.androidapp.model;

import m9.c_2;

import p8.b_2;

/**
 * Class: MypageAppDTO
 *
 * @property mypageAppId      String
 */
public final class MypageAppDTO {
    /**
     * Starts as "" rather than null until assigned.
     */
    @b_2("mypage_app_id")
    private String mypageAppId = "";

    public final String getMypageAppId() {
        return mypageAppId;
    }

    public final void setMypageAppId(String mypageAppId) {
        c_2.i(mypageAppId, "<set-?>");
        this.mypageAppId = mypageAppId;
    }
}
