package service;

/** An action b_2 kind 9 performs later. */
public interface DeferredAction {
    void perform();
}
