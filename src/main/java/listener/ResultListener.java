package listener;

/** Receives a result; DeferredTaskRunnable kind 4 delivers null. */
public interface ResultListener {
    void onResult(Object result);
}
