/*
 * Holds one URL string that Gson reads from the "psqr_cd_data_url" key. It starts as "", so a
 * missing key leaves it empty rather than null.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

import com.google.gson.annotations.SerializedName;

public final class QRCodeDTO {
    @SerializedName("psqr_cd_data_url")
    private String url = "";

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        ErrorReporter.checkNotNull(url, "<set-?>");
        this.url = url;
    }
}
