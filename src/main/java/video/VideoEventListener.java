package video;

/** Listens to video renderer events. */
public interface VideoEventListener {
}
