package vn.com.calsazo.androidapp.model;

import checks.ErrorReporter;

import json.JsonKey;

public final class QRCodeDTO {
    /**
     * Starts as an empty string rather than null. setUrl checks for null before replacing it.
     */
    @JsonKey("psqr_cd_data_url")
    private String url = "";

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        ErrorReporter.checkNotNull(url, "<set-?>");
        this.url = url;
    }
}
