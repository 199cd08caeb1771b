/*
 * A deferred step built by LoginCallback for its plain-response kinds, posting the whole response
 * to one of two AccountViewModel events. Kind 0 targets errorEvent, and any other kind targets
 * noticeEvent.
 */
package app.notice2;

import app.common.ErrorReporter;
import vn.com.calsazo.androidapp.model.BaseResponse;

public final class ResponseRunnable implements Runnable {
    public final int kind;
    public final AccountViewModel viewModel;
    public final BaseResponse response;

    public ResponseRunnable(AccountViewModel accountViewModel, BaseResponse baseResponse, int i) {
        this.kind = i;
        this.viewModel = accountViewModel;
        this.response = baseResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        BaseResponse baseResponse = this.response;
        AccountViewModel accountViewModel = this.viewModel;
        switch (i) {
            case 0:
                ErrorReporter.check(accountViewModel, "this$0");
                ErrorReporter.check(baseResponse, "$response");
                // The response is posted here whether or not it carries an error message;
                // LoginCallback has already posted any such message as JSON to serverError.
                accountViewModel.errorEvent.post(baseResponse);
                return;
            default:
                ErrorReporter.check(accountViewModel, "this$0");
                ErrorReporter.check(baseResponse, "$response");
                accountViewModel.noticeEvent.post(baseResponse);
                return;
        }
    }
}
