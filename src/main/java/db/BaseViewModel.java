/*
 * View model base that runs network requests and exposes their outcome through five LiveEvent
 * channels that BaseFragment2 observes. subscribeWithCallback subscribes a Single on the IO
 * scheduler, delivers on the main thread, reports loading before and after, and sends success to
 * the callback or HTTP and other errors through onRequestError. Each subscription is kept in a
 * lazily made CompositeDisposable, which BaseFragment2.onDestroy may dispose and set to null; the
 * next request makes a new one.
 */
package db;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import vn.com.calsazo.androidapp.model.BaseResponse;

import api.Callback;

import app.livedata.LiveEvent;

public abstract class BaseViewModel extends ViewModel {
    /**
     * Null until the first request and again after BaseFragment2.onDestroy drops it;
     * subscribeWithCallback recreates it.
     */
    public CompositeDisposable disposables;
    public final BehaviorSubject stateHolder;
    public final LiveEvent loadingLive;
    public final LiveEvent errorLive;
    public final LiveEvent dataLive;
    public final LiveEvent exceptionLive;
    public final LiveEvent messageLive;

    /**
     * callback.onLoading(true) is sent before source is checked; with a null source no
     * subscription is made and no other callback follows.
     */
    public final void subscribeWithCallback(Single<? extends BaseResponse> source, Callback callback) {
        Single subscribedOn;
        Single withFinally;
        Action onFinally;
        CompositeDisposable container;

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        callback.onLoading(true);

        if (source != null) {
            container = disposables;
            if (container != null) {
                // Work runs on the IO scheduler, and observeOn moves every callback method onto
                // the main thread.
                subscribedOn = source.subscribeOn(Schedulers.io());
                Scheduler main = AndroidSchedulers.mainThread();
                if (main == null) {
                    throw new NullPointerException("scheduler == null");
                }
                Single observed = subscribedOn.observeOn(main);

                onFinally = () -> callback.onLoading(false);

                // doFinally runs after success, error or disposal, so onLoading(false) is also
                // sent when BaseFragment2.onDestroy cancels the request.
                withFinally = observed.doFinally(onFinally);

                Consumer<BaseResponse> success = callback::onSuccess;

                Consumer<Throwable> consumer = throwable -> onRequestError(throwable, callback);

                // Keeping the Disposable in the container lets all of this view model's requests
                // be cancelled together.
                container.add(withFinally.subscribe(success, consumer));
            }
        }
    }

    /**
     * An HTTP error reaches onFailure with its body read as a BaseResponse (an empty one when the
     * body is missing or not JSON) and the status code; any other error reaches onError.
     */
    private static void onRequestError(Throwable throwable, Callback callback) {
        if (!(throwable instanceof HttpException)) {
            callback.onError(throwable);
            return;
        }
        HttpException httpException = (HttpException) throwable;
        Response<?> httpResponse = httpException.response();
        // A missing response or error body skips parsing and yields an empty BaseResponse.
        ResponseBody body = httpResponse != null ? httpResponse.errorBody() : null;
        BaseResponse response = null;
        if (body != null) {
            try {
                // Example: a 500 reply with a plain-text body makes Gson throw, the catch leaves
                // response null, and onFailure gets a new BaseResponse with code 500; an empty
                // body makes fromJson return null with the same result.
                response = new Gson().fromJson(body.string(), BaseResponse.class);
            } catch (IOException | JsonParseException e) {
                response = null;
            }
        }
        callback.onFailure(response != null ? response : new BaseResponse(), httpException.code());
    }

    /**
     * Every channel is final and created here, so each is non-null from construction on.
     */
    public BaseViewModel() {
        stateHolder = BehaviorSubject.create();
        loadingLive = new LiveEvent();
        errorLive = new LiveEvent();
        dataLive = new LiveEvent();
        exceptionLive = new LiveEvent();
        messageLive = new LiveEvent();
    }

    /**
     * BaseFragment2's index-4 observer turns this value into showLoading or hideLoading.
     */
    public final void setLoading(boolean isLoading) {
        loadingLive.setValue(isLoading);
    }
}
