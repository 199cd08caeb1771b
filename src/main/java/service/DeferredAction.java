package service;

/** An action DeferredTaskRunnable kind 9 performs later. */
public interface DeferredAction {
    void perform();
}
