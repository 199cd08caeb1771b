package app.timing;

public interface SharedDefaults {

    /**
     * Interface fields are implicitly public static final, so this one listener is shared.
     */
    NoticePageChangeListener defaultInstance = new NoticePageChangeListener();
}
