/*
 * Holds one id string that Gson reads from "mypage_app_id"; it starts as "" so it is non-null when
 * the key is absent.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Class: MypageAppDTO
 *
 * @property mypageAppId      String
 */
public final class MypageAppDTO {
    /**
     * Only a JSON null from Gson can make this null, because the setter rejects null.
     */
    @SerializedName("mypage_app_id")
    private String mypageAppId = "";

    public final String getMypageAppId() {
        return mypageAppId;
    }

    public final void setMypageAppId(String mypageAppId) {
        Intrinsics.checkNotNullParameter(mypageAppId, "<set-?>");
        this.mypageAppId = mypageAppId;
    }
}
