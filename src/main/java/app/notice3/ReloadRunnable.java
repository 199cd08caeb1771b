/*
 * Wraps a QrCodeFragment so that its QR code load can be passed on as a Runnable.
 */
package app.notice3;

import app.common.ErrorReporter;

/**
 * Every kind value, not only 0, ends in loadQrCode on the owner. Only kind 0 is built in
 * QrCodeFragment.setupView.
 */
public final class ReloadRunnable implements Runnable {
    public final int kind;
    public final QrCodeFragment owner;

    public ReloadRunnable(QrCodeFragment qrCodeFragment, int i) {
        this.kind = i;
        this.owner = qrCodeFragment;
    }

    @Override
    public final void run() {
        // Each branch checks the owner before calling loadQrCode, and the warningShown check
        // inside it may still skip the fetch.
        int i = this.kind;
        QrCodeFragment qrCodeFragment = this.owner;
        switch (i) {
            case 0:
                int i2 = QrCodeFragment.DEFAULT_KEY;
                ErrorReporter.checkParameter(qrCodeFragment, "this$0");
                qrCodeFragment.loadQrCode();
                return;
            default:
                int i3 = QrCodeFragment.DEFAULT_KEY;
                ErrorReporter.checkParameter(qrCodeFragment, "this$0");
                qrCodeFragment.loadQrCode();
                return;
        }
    }
}
