/*
 * BaseResponse subclass wrapping one QRCodeDTO from the "qrcode" key. It starts as a fresh DTO
 * with an empty URL, so getQrcode().getUrl() gives "" when the key is absent.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

import com.google.gson.annotations.SerializedName;

public final class QRCodeResponse extends BaseResponse {
    @SerializedName("qrcode")
    private QRCodeDTO qrcode = new QRCodeDTO();

    public final QRCodeDTO getQrcode() {
        return this.qrcode;
    }

    public final void setQrcode(QRCodeDTO qrcode) {
        ErrorReporter.checkNotNull(qrcode, "<set-?>");
        this.qrcode = qrcode;
    }
}
