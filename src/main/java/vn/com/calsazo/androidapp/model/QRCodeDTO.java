package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class QRCodeDTO {
    /**
     * Starts as an empty string rather than null. setUrl checks for null before replacing it.
     */
    @SerializedName("psqr_cd_data_url")
    private String url = "";

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
