/*
 * Holds the state for the notice screens. It keeps the repository used for requests plus several
 * LiveEvent streams that screens observe, and NoticeCallback2 posts notification lists into
 * notifications.
 */
package app.notice2;

import db.BaseViewModel;
import app.livedata.LiveEvent;
import app.domain.ApiRepository;

/** ViewModel for the notice/notification screens. */
public final class NoticeViewModel extends BaseViewModel {
    public final LiveEvent detail;

    public final LiveEvent notFound;
    public final LiveEvent notice;
    public final LiveEvent notifications;
    public final LiveEvent unreadCount;
    public final ApiRepository useCase;

    /**
     * All streams are created once here, so each field is non-null for the view model's lifetime.
     */
    public NoticeViewModel(ApiRepository useCase) {
        this.useCase = useCase;
        new LiveEvent();
        this.notice = new LiveEvent();
        this.notifications = new LiveEvent();
        this.unreadCount = new LiveEvent();
        this.detail = new LiveEvent();
        this.notFound = new LiveEvent();
    }
}
