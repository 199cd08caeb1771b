package common;

/** The player calls the analytics code reads. */
public interface PlayerApi {
    Object currentTimeline();
}
