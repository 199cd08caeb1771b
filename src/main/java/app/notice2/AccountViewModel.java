/*
 * Holds the account screen's event streams and starts account API calls, handing each response to
 * a callback object that posts to those events. The two static $default helpers fill in omitted
 * boolean arguments from a bit mask before subscribing. registerDeviceToken routes its result
 * through ApiCallback with kind 2. Every call goes through subscribeWithCallback from the base
 * class, passing a request from useCase.api together with its callback.
 */
package app.notice2;

import db.BaseViewModel;
import app.livedata.LiveEvent;
import app.domain.AccountUseCase;
import vn.com.calsazo.androidapp.model.DeviceTokenRequest;
import app.common.ErrorReporter;

public final class AccountViewModel extends BaseViewModel {
    /**
     * Source of every API request this view model makes; set once in the constructor after a null
     * check.
     */
    public final AccountUseCase useCase;
    public final LiveEvent loginEvent = new LiveEvent();
    public final LiveEvent loginInfoEvent = new LiveEvent();
    public final LiveEvent loginInfoReadyEvent = new LiveEvent();
    public final LiveEvent noticeEvent = new LiveEvent();
    public final LiveEvent errorEvent = new LiveEvent();
    public final LiveEvent appDataEvent = new LiveEvent();
    public final LiveEvent successEvent = new LiveEvent();
    public final LiveEvent serverError = new LiveEvent();
    public final LiveEvent passwordEvent = new LiveEvent();

    public AccountViewModel(AccountUseCase accountUseCase) {
        ErrorReporter.check(accountUseCase, "useCase");
        this.useCase = accountUseCase;
    }

    /**
     * Bit 1 of mask resets showError to false and bit 2 resets showSuccessWhenFailed; for example,
     * mask 3 clears both, so the caller's values are ignored. The callback is built with kind 1,
     * so a successful reply ends on loginInfoReadyEvent.
     */
    public static void loadCurrentLoginInfo$default(AccountViewModel accountViewModel, boolean showError, boolean showSuccessWhenFailed, int mask) {
        if ((mask & 1) != 0) {
            showError = false;
        }
        if ((mask & 2) != 0) {
            showSuccessWhenFailed = false;
        }
        accountViewModel.subscribeWithCallback(accountViewModel.useCase.api.getCurrentLoginInfo(), new LoginInfoCallback(showError, accountViewModel, showSuccessWhenFailed, 1));
    }

    /**
     * Here bit 1 belongs to the id i, so the booleans use bits 2 and 4; mask 6 clears both. Kind 0
     * makes a successful reply end on loginInfoEvent rather than loginInfoReadyEvent.
     */
    public static void loadLoginInfo$default(AccountViewModel accountViewModel, int i, boolean showError, boolean showSuccessWhenFailed, int mask) {
        if ((mask & 2) != 0) {
            showError = false;
        }
        if ((mask & 4) != 0) {
            showSuccessWhenFailed = false;
        }
        accountViewModel.subscribeWithCallback(accountViewModel.useCase.api.getLoginInfo(i), new LoginInfoCallback(showError, accountViewModel, showSuccessWhenFailed, 0));
    }

    /**
     * Registers the device's push token, as the messaging service does on a new token. The result
     * reaches appDataEvent as MypageAppData through ApiCallback's default kind.
     */
    public final void registerDeviceToken(String token) {
        // The token is also handed to ApiCallback as its extra, and kind 2 falls to that class's
        // default branches, which cast the view model to AccountViewModel.
        subscribeWithCallback(useCase.api.registerDeviceToken(new DeviceTokenRequest(token, "1")), new ApiCallback(this, token, 2));
    }
}
