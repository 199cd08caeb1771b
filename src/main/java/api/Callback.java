package api;

import util.Callbacks;
import vn.com.calsazo.androidapp.model.BaseResponse;

/**
 * Result of a request run by BaseViewModel.subscribeWithCallback: onLoading(true) first, then
 * onSuccess, onFailure (HTTP error: the body as BaseResponse and the status code) or onError
 * (no response), then onLoading(false).
 */
public interface Callback {
    void onSuccess(BaseResponse response);

    void onFailure(BaseResponse response, int code);

    void onError(Throwable throwable);

    void onLoading(boolean loading);

    default void onNext(Object t) {
    }

    default void onSubscribe(Object disposable) {
        Callbacks.handleSubscribe(this, disposable);
    }
}
