/*
 * Applies each NoticeViewModel result to the NoticeListFragment that owns the observer by editing
 * its notices list and its adapter. All four observers share the fragment's notices field. Kinds 1
 * and 2 create it when it is absent, kind 0 only edits an existing list, and the default branch
 * leaves it untouched. After a change the same list object goes to setNotices, and kinds 0 and 1
 * and the default branch also make the RecyclerView visible.
 */
package app.notice3;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;

import jp.ptsc.mypage.R;

import adapters.NoticeAdapter;

import app.common.ErrorReporter;

import vn.com.calsazo.androidapp.model.NoticeDTO;

/**
 * Observes NoticeListFragment's LiveEvents. kind picks the handler, as bound in bindViewModel: 0
 * notifications, 1 notice, 2 unreadCount, and 3 or any other value notFound.
 */
public final class NoticeObserver implements Observer {
    public final int kind;
    public final NoticeListFragment owner;

    public NoticeObserver(NoticeListFragment noticeListFragment, int i) {
        this.kind = i;
        this.owner = noticeListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        NoticeListFragment noticeListFragment = this.owner;
        switch (i) {
            case 0:
                ArrayList newNotices = (ArrayList) obj;
                int i2 = NoticeListFragment.DEFAULT_KEY;
                ErrorReporter.checkParameter(noticeListFragment, "this$0");
                ErrorReporter.checkExpression(newNotices, "data");
                ArrayList arrayList = noticeListFragment.notices;
                // When notices is still null, no merge happens and the adapter is not updated.
                if (arrayList != null) {
                    // prepend only the notices newer than the current first one
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = newNotices.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Example: current ids [7, 6, 5] and incoming [9, 8, 7, 6] collect [9, 8]
                        // before the break, so the list becomes [9, 8, 7, 6, 5]; with an empty
                        // current list every incoming notice is added. Incoming notices must be
                        // newest first for this to work.
                        if (!arrayList.isEmpty() && ((NoticeDTO) next).getId() == ((NoticeDTO) arrayList.get(0)).getId()) {
                            break;
                        }
                        arrayList2.add(next);
                    }
                    arrayList.addAll(0, arrayList2);
                }
                if (noticeListFragment.notices != null) {
                    NoticeAdapter noticeAdapter = noticeListFragment.adapter;
                    if (noticeAdapter != null) {
                        noticeAdapter.setNotices(noticeListFragment.notices);
                    }
                    // 0 is View.VISIBLE.
                    noticeListFragment.findCachedView(R.id.recycle).setVisibility(0);
                    return;
                }
                return;
            case 1:
                ArrayList loaded = (ArrayList) obj;
                int i3 = NoticeListFragment.DEFAULT_KEY;
                ErrorReporter.checkParameter(noticeListFragment, "this$0");
                ArrayList previous = noticeListFragment.notices;
                if (previous != null) {
                    // Clearing and then refilling keeps the same list object, which is passed to
                    // setNotices again.
                    previous.clear();
                }
                if (noticeListFragment.notices == null) {
                    noticeListFragment.notices = new ArrayList();
                }
                ArrayList current = noticeListFragment.notices;
                if (current != null) {
                    current.addAll(loaded);
                    NoticeAdapter noticeAdapter2 = noticeListFragment.adapter;
                    if (noticeAdapter2 != null) {
                        noticeAdapter2.setNotices(current);
                    }
                    noticeListFragment.findCachedView(R.id.recycle).setVisibility(0);
                    return;
                }
                return;
            case 2:
                ArrayList more = (ArrayList) obj;
                int i4 = NoticeListFragment.DEFAULT_KEY;
                ErrorReporter.checkParameter(noticeListFragment, "this$0");
                if (noticeListFragment.notices == null) {
                    noticeListFragment.notices = new ArrayList();
                }
                ArrayList combined = noticeListFragment.notices;
                if (combined != null) {
                    // Appends after the existing entries without comparing ids, and unlike the
                    // other branches it does not change visibility.
                    combined.addAll(more);
                    NoticeAdapter noticeAdapter3 = noticeListFragment.adapter;
                    if (noticeAdapter3 != null) {
                        noticeAdapter3.setNotices(combined);
                        return;
                    }
                    return;
                }
                return;
            default:
                int i5 = NoticeListFragment.DEFAULT_KEY;
                ErrorReporter.checkParameter(noticeListFragment, "this$0");
                // The adapter gets a fresh empty list while notices keeps its old contents, so a
                // later kind 0 result merges against them.
                NoticeAdapter noticeAdapter4 = noticeListFragment.adapter;
                if (noticeAdapter4 != null) {
                    noticeAdapter4.setNotices(new ArrayList());
                }
                noticeListFragment.findCachedView(R.id.recycle).setVisibility(0);
                return;
        }
    }
}
