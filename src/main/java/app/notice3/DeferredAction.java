/*
 * Runs one of several deferred steps for a NoticeListFragment, chosen by the caseId given at
 * construction. Case 0 scrolls the list to the top and then queues case 3 through
 * DateUtils.execute. Cases 1 and 3 refresh the notices, and case 2 posts a MessageState on
 * EventBus. Any other id attaches the shared BadgeManager to the fragment's context and session.
 */
package app.notice3;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import jp.ptsc.mypage.R;

import db.BaseActivity;
import app.chat.BadgeManager;
import app.chat.MessageState;
import app.common.ErrorReporter;
import app.navigation.FragmentAggregator;
import app.util.DateUtils;

public final class DeferredAction implements Runnable {
    public final int caseId;
    public final NoticeListFragment owner;

    public DeferredAction(NoticeListFragment noticeListFragment, int caseId) {
        this.caseId = caseId;
        this.owner = noticeListFragment;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        // count stays 0 unless case 2 raises it.
        int count = 0;
        NoticeListFragment noticeListFragment = this.owner;
        switch (caseId) {
            case 0: {
                int defaultKey = NoticeListFragment.DEFAULT_KEY;
                ErrorReporter.checkNotNullParameter(noticeListFragment, "this$0");
                RecyclerView recyclerView = (RecyclerView) noticeListFragment.findCachedView(R.id.recycle);
                // The RecyclerView is missing when the fragment has no view; in that case only the
                // refresh is queued.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                BaseActivity baseActivity = noticeListFragment.baseActivity;
                FragmentAggregator fragmentAggregator = noticeListFragment.getFragmentAggregator();
                DateUtils.execute(baseActivity, fragmentAggregator, new DeferredAction(noticeListFragment, 3));
                return;
            }
            case 1: {
                int defaultKey = NoticeListFragment.DEFAULT_KEY;
                ErrorReporter.checkNotNullParameter(noticeListFragment, "this$0");
                noticeListFragment.refreshNotices();
                return;
            }
            case 2: {
                int defaultKey = NoticeListFragment.DEFAULT_KEY;
                ErrorReporter.checkNotNullParameter(noticeListFragment, "this$0");
                MessageState messageState = new MessageState();
                int listType = noticeListFragment.listType;
                // Example: listType 2 or 4 posts count 0, and any other listType, such as 1, posts
                // count 1.
                if (listType != 2 && listType != 4) {
                    count = 1;
                }
                messageState.count = count;
                // Delivered to each subscriber registered for MessageState at the time of posting.
                EventBus.getDefault().post(messageState);
                return;
            }
            case 3: {
                int defaultKey = NoticeListFragment.DEFAULT_KEY;
                ErrorReporter.checkNotNullParameter(noticeListFragment, "this$0");
                noticeListFragment.refreshNotices();
                return;
            }
            default: {
                int defaultKey = NoticeListFragment.DEFAULT_KEY;
                ErrorReporter.checkNotNullParameter(noticeListFragment, "this$0");
                // BadgeManager.instance is created on first use and then reused by later runs.
                if (BadgeManager.instance == null) {
                    BadgeManager.instance = new BadgeManager();
                }
                BadgeManager badgeManager = BadgeManager.instance;
                if (badgeManager == null) {
                    badgeManager = new BadgeManager();
                }
                badgeManager.attach(noticeListFragment.getContext(), noticeListFragment.getUserCtrl(), null);
                return;
            }
        }
    }
}
