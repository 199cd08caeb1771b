package codec;

/** Pending-flush bookkeeping of a codec callback; DeferredTaskRunnable kind 5 flushes when the count reaches zero. */
public abstract class CodecCallbackState {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException pendingException;

    public abstract void flush();
}
