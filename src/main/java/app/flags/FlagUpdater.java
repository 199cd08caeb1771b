package app.flags;

/** Takes the unread flag of one kind of notice (1/5 auto notices, 2/4 notices, others messages). */
public interface FlagUpdater {
    void updateFlag(int type, Integer flag);
}
