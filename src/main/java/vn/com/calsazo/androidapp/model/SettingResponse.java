/*
 * BaseResponse subclass wrapping one SettingDTO from the "setting" key. With mask 7 it starts with
 * all three flags at 0, so a reply missing the key reads as zeros rather than null.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

import com.google.gson.annotations.SerializedName;

public final class SettingResponse extends BaseResponse {
    @SerializedName("setting")
    private SettingDTO setting = new SettingDTO(0, 0, 0, 7, null);

    public final SettingDTO getSetting() {
        return this.setting;
    }

    public final void setSetting(SettingDTO settingDTO) {
        ErrorReporter.checkNotNull(settingDTO, "<set-?>");
        this.setting = settingDTO;
    }
}
