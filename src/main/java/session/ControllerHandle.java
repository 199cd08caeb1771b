package session;

/** A connected controller. */
public final class ControllerHandle {
}
