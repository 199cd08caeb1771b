package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SettingResponse extends BaseResponse {
    @SerializedName("setting")
    private SettingDTO setting = new SettingDTO(0, 0, 0, 7, null);

    public final SettingDTO getSetting() {
        return this.setting;
    }

    public final void setSetting(SettingDTO settingDTO) {
        Intrinsics.checkNotNullParameter(settingDTO, "<set-?>");
        this.setting = settingDTO;
    }
}
