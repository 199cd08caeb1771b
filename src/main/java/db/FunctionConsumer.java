package db;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import vn.com.calsazo.androidapp.firebase.MyMessagingService;

import io.reactivex.functions.Consumer;

/**
 * Adapts callback to both FlowOperator and ValueConsumer; onResult and accept each pass obj to it
 * unchanged.
 */
public final class FunctionConsumer implements OnSuccessListener, Consumer {
    public final int index;
    public final Function1 callback;

    @Override
    public final void onSuccess(Object obj) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.index;
        Function1 callback = this.callback;
        // Every index, listed or not, takes the same path, so index never changes the outcome.
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 2:
                int serviceId = MyMessagingService.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 3:
                int otherServiceId = MyMessagingService.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }

    /**
     * Argument order is (callback, index), the reverse of the SubFragmentHider constructor.
     */
    public FunctionConsumer(Function1 callback, int i) {
        this.index = i;
        this.callback = callback;
    }
}
