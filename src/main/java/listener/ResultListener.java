package listener;

/** Receives a result; b_2 kind 4 delivers null. */
public interface ResultListener {
    void onResult(Object result);
}
