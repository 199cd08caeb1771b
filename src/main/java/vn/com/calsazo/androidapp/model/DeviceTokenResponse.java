/*
 * Gson maps the "mypage_app" object onto a MypageAppDTO, on top of the BaseResponse fields.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Class: DeviceTokenResponse
 *
 * @property mypageApp      MypageAppDTO
 */
public final class DeviceTokenResponse extends BaseResponse {
    /**
     * Starts non-null, so a missing key still yields an object whose id is "".
     */
    @SerializedName("mypage_app")
    private MypageAppDTO mypageApp = new MypageAppDTO();

    public final MypageAppDTO getMypageApp() {
        return mypageApp;
    }

    public final void setMypageApp(MypageAppDTO mypageAppDTO) {
        Intrinsics.checkNotNullParameter(mypageAppDTO, "<set-?>");
        mypageApp = mypageAppDTO;
    }
}
