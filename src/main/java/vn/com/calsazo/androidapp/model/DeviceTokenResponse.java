package vn.com.calsazo.androidapp.model;

import m9.c_2;

import p8.b_2;

/**
 * Class: DeviceTokenResponse
 *
 * @property mypageApp      MypageAppDTO
 */
public final class DeviceTokenResponse extends BaseResponse {
    /**
     * Starts as a fresh MypageAppDTO, so getMypageApp returns non-null before any assignment.
     */
    @b_2("mypage_app")
    private MypageAppDTO mypageApp = new MypageAppDTO();

    public final MypageAppDTO getMypageApp() {
        return mypageApp;
    }

    public final void setMypageApp(MypageAppDTO mypageAppDTO) {
        c_2.i(mypageAppDTO, "<set-?>");
        mypageApp = mypageAppDTO;
    }
}
