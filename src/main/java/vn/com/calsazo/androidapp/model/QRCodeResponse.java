package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class QRCodeResponse extends BaseResponse {
    /**
     * Starts as an empty QRCodeDTO, so getQrcode() can be read before a value is assigned.
     */
    @SerializedName("qrcode")
    private QRCodeDTO qrcode = new QRCodeDTO();

    public final QRCodeDTO getQrcode() {
        return this.qrcode;
    }

    public final void setQrcode(QRCodeDTO qrcode) {
        Intrinsics.checkNotNullParameter(qrcode, "<set-?>");
        this.qrcode = qrcode;
    }
}
