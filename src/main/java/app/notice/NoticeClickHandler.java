package app.notice;

/**
 * The screen that handles a tap on a notice row (NoticeClickListener).
 */
public interface NoticeClickHandler {
}
