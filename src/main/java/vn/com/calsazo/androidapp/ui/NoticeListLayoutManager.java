/*
 * Extends LinearLayoutManager so that running into the ends of a notice list triggers loads
 * through the NoticeListFragment. At the bottom it requests notices after the last one held, via
 * the view model's ApiRepository and a NoticeCallback2; at the top it asks the fragment to reload.
 * Both paths share the static BaseFragment.lastActionTime throttle of 1000 ms with other screens.
 */
package vn.com.calsazo.androidapp.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import db.BaseFragment;


import app.notice2.NoticeCallback2;
import app.notice2.NoticeViewModel;

import java.util.ArrayList;

import app.notice3.NoticeListFragment;

import app.domain.ApiRepository;

import vn.com.calsazo.androidapp.model.NoticeDTO;

public final class NoticeListLayoutManager extends LinearLayoutManager {

    public final NoticeListFragment fragment;

    public NoticeListLayoutManager(NoticeListFragment noticeListFragment) {
        // The context-only constructor gives a vertical, non-reversed layout.
        super(noticeListFragment.getContext());
        this.fragment = noticeListFragment;
    }

    // Scrolling past the end loads the next page; past the start reloads the list
    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // The remainder of dy that super could not consume: positive means the bottom end was hit,
        // negative the top end, and zero neither.
        int scroll = dy - scrolled;
        NoticeListFragment noticeListFragment = this.fragment;
        if (scroll > 0) {
            ArrayList list = noticeListFragment.notices;
            // A further load is requested only when the list size is a multiple of 30. For
            // example, 60 notices trigger a request and 45 do not, and an empty list never does.
            if (list != null && !list.isEmpty() && list.size() % 30 == 0 && System.currentTimeMillis() - BaseFragment.lastActionTime > ((long) 1000)) {
                BaseFragment.lastActionTime = System.currentTimeMillis();
                NoticeViewModel noticeViewModel = (NoticeViewModel) noticeListFragment.viewModel;
                if (noticeViewModel != null) {
                    String rootUrl = noticeListFragment.getUserCtrl().getAccount().getRootUrl();
                    int id = noticeListFragment.getUserCtrl().getAccount().getTsuchId();
                    // The id of the last notice and the fragment's listType are passed to
                    // fetchNotices, and the result goes to a NoticeCallback2 built with the view
                    // model and 0.
                    int id2 = ((NoticeDTO) list.get(list.size() - 1)).getId();
                    int listType = noticeListFragment.listType;
                    ApiRepository useCase = noticeViewModel.useCase;
                    noticeViewModel.subscribeWithCallback(useCase.api.fetchNotices(rootUrl, id, id2, listType),
                            new NoticeCallback2(noticeViewModel, 0));
                }
            }
        } else if (scroll < 0 && System.currentTimeMillis() - BaseFragment.lastActionTime > ((long) 1000)) {
            BaseFragment.lastActionTime = System.currentTimeMillis();
            int key = NoticeListFragment.DEFAULT_KEY;
            noticeListFragment.loadNotices();
        }
        return scrolled;
    }
}
