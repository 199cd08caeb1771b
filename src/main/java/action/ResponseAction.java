package action;

import app.notice2.NoticeViewModel;
import app.notice2.SettingViewModel;

import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.QRCodeResponse;
import vn.com.calsazo.androidapp.model.SettingResponse;

/**
 * Hands a successful response to its view model's event once the data observer runs it:
 * 6 the NoticeResponse to detail, 7 its SettingDTO to setting, 8 the QR image URL to
 * qrCodeUrl, 9 the PolicyResponse (terms of service) to terms.
 */
public final class ResponseAction implements Runnable {
    public final int kind;
    public final Object viewModel;
    public final BaseResponse response;

    public ResponseAction(int kind, Object viewModel, BaseResponse response) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.response = response;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((NoticeViewModel) viewModel).detail.post(response);
                return;
            case 7:
                ((SettingViewModel) viewModel).setting.post(((SettingResponse) response).getSetting());
                return;
            case 8:
                ((SettingViewModel) viewModel).qrCodeUrl.post(((QRCodeResponse) response).getQrcode().getUrl());
                return;
            default:
                ((SettingViewModel) viewModel).terms.post(response);
                return;
        }
    }
}
