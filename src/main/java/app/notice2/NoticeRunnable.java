/*
 * A deferred step that passes the notifications of a ListNoticeResponse to NoticeViewModel, with
 * two constructors whose argument order selects the kind. Kind 0 posts the list to notice as it
 * is. Kind 1 posts it to unreadCount only when it holds at least one entry.
 */
package app.notice2;

import java.util.ArrayList;

import app.common.ErrorReporter;
import vn.com.calsazo.androidapp.model.ListNoticeResponse;
import vn.com.calsazo.androidapp.model.NoticeDTO;

public final class NoticeRunnable implements Runnable {
    /**
     * Fixed by the constructor used: 0 for (viewModel, response), 1 for (response, viewModel).
     */
    public final int kind;
    public final NoticeViewModel viewModel;
    public final ListNoticeResponse response;

    public NoticeRunnable(NoticeViewModel noticeViewModel, ListNoticeResponse listNoticeResponse) {
        this.kind = 0;
        this.viewModel = noticeViewModel;
        this.response = listNoticeResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                NoticeViewModel noticeViewModel = this.viewModel;
                ErrorReporter.check(noticeViewModel, "this$0");
                ErrorReporter.check(this.response, "$response");
                ArrayList<NoticeDTO> notifications = this.response.getNotifications();
                noticeViewModel.notice.post(notifications);
                return;
            default:
                ListNoticeResponse listNoticeResponse = this.response;
                ErrorReporter.check(listNoticeResponse, "$response");
                NoticeViewModel noticeViewModel2 = this.viewModel;
                ErrorReporter.check(noticeViewModel2, "this$0");
                // An empty list leaves unreadCount without a new post; a list of three notices
                // posts all three.
                if (!listNoticeResponse.getNotifications().isEmpty()) {
                    ArrayList<NoticeDTO> notifications2 = listNoticeResponse.getNotifications();
                    noticeViewModel2.unreadCount.post(notifications2);
                    return;
                }
                return;
        }
    }

    /**
     * The reversed parameter order selects kind 1, the unreadCount path.
     */
    public NoticeRunnable(ListNoticeResponse listNoticeResponse, NoticeViewModel noticeViewModel) {
        this.kind = 1;
        this.response = listNoticeResponse;
        this.viewModel = noticeViewModel;
    }
}
