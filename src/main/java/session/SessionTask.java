package session;

/** A task run against a session's player. */
public interface SessionTask {
}
