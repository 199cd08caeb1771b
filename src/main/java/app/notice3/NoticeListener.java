package app.notice3;

/**
 * The notice list a notice was opened from (FragmentAggregator.openNotice hands it to the
 * NoticeFragment it shows).
 */
public interface NoticeListener {
}
