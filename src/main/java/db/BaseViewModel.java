package db;

import androidx.lifecycle.ViewModel;

import callback.Callback;

import livedata.LiveEvent;

public abstract class BaseViewModel extends ViewModel {
    public x8.a_2 disposables;
    public final k9.b_2 stateHolder;
    public final LiveEvent loadingLive;
    public final LiveEvent errorLive;
    public final LiveEvent dataLive;
    public final LiveEvent exceptionLive;
    public final LiveEvent messageLive;

    /**
     * Every subscription goes into disposables so the fragment's onDestroy can release it.
     */
    public final void subscribeWithCallback(v8.b_2 source, Callback callback) {
        v8.b_2 mapped;
        v8.b_2 observerAdapter;
        k7.a_2 observer;
        x8.a_2 container;

        // Recreated on demand because onDestroy may null it.
        if (disposables == null) {
            disposables = new x8.a_2();
        }

        // Loading is reported before the null check, so a null source leaves it on with nothing
        // here to turn it off.
        callback.onLoading(true);

        if (source != null) {
            container = disposables;
            if (container != null) {
                mapped = source.i(j9.e_2.a);
                v8.g_2 main = w8.c_2.a;
                // Fails fast with a message if the scheduler field was never set.
                if (main == null) {
                    throw new NullPointerException("scheduler == null");
                }
                f9.g_2 observed = mapped.a(main);

                observer = new k7.a_2(4, this);

                observerAdapter = new f9.c_2(observed, observer, 0);

                k7.a_2 success = new k7.a_2(5, callback);

                r2.c_2 consumer = new r2.c_2(2, callback, this);

                container.d(observerAdapter.c(success, new ErrorConsumer(consumer, 1)));
            }
        }
    }

    public BaseViewModel() {
        stateHolder = new k9.b_2();
        loadingLive = new LiveEvent();
        errorLive = new LiveEvent();
        dataLive = new LiveEvent();
        exceptionLive = new LiveEvent();
        messageLive = new LiveEvent();
    }

    public final void setLoading(boolean isLoading) {
        loadingLive.setValue(isLoading);
    }
}
