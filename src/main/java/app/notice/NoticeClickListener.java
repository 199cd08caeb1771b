/*
 * Handles a click on a notice row by either switching the main tab host or opening the notice
 * detail. The click is ignored when the NoticeClickHandler is null, and it is dropped when it
 * comes within 500 ms of the shared last action time. Notices whose kbn is "3" change tabs, to tab
 * 1 or tab 0 depending on the account's message display flag. All other notices open through the
 * fragment aggregator, and a deferred action follows 500 ms later.
 */
package app.notice;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import jp.ptsc.mypage.R;

import app.account.AccountSession;
import db.BaseActivity;
import db.BaseFragment;
import app.navigation.FragmentAggregator;
import app.notice3.DeferredAction;
import app.notice3.NoticeListFragment;
import app.notice3.NoticeListener;

import vn.com.calsazo.androidapp.model.NoticeDTO;

public final class NoticeClickListener implements View.OnClickListener {
    public final NoticeListener listener;
    public final LoadingViewHolder holder;
    public final NoticeClickHandler listener2;
    public final NoticeDTO notice;

    /**
     * The parameter and field names cross over: the NoticeClickHandler parameter named listener
     * goes into field listener2, and the NoticeListener parameter named listener2 goes into field
     * listener.
     */
    public NoticeClickListener(NoticeClickHandler listener, NoticeDTO dto, LoadingViewHolder holder, NoticeListener listener2) {
        this.listener2 = listener;
        this.notice = dto;
        this.holder = holder;
        this.listener = listener2;
    }

    @Override
    public final void onClick(View it) {
        NoticeDTO dto = this.notice;
        RecyclerView.ViewHolder viewHolder = this.holder;
        NoticeListener listener2 = this.listener;
        NoticeClickHandler listener = this.listener2;
        if (listener != null) {
            int id2 = dto.getId();
            // The position is read at click time, so it reflects moves made since binding, and it
            // can be RecyclerView.NO_POSITION when the adapter no longer holds the row.
            int position = viewHolder.getAdapterPosition();
            String kbn = dto.getTsuchKbn();
            // The handler must be the NoticeListFragment, because another implementation throws
            // ClassCastException here.
            NoticeListFragment fragment = (NoticeListFragment) listener;
            // Ignore clicks that follow the previous one within 500 ms.
            if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                BaseFragment.lastActionTime = System.currentTimeMillis();
                if ("3".equals(kbn)) {
                    FragmentAggregator aggregator = fragment.getFragmentAggregator();
                    AccountSession session = fragment.getUserCtrl();
                    if (session.getAccount().getMsgDsp() == 1) {
                        BaseActivity activity = (BaseActivity) aggregator.activity;
                        FragmentTabHost tabhost = activity == null ? null : (FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host);
                        // The tab is set first, and then the host is looked up again and clicked;
                        // a null activity or a missing host ends the click without further action.
                        if (tabhost != null) {
                            tabhost.setCurrentTab(1);
                        }
                        if (activity == null) {
                            return;
                        }
                        FragmentTabHost tabhost2 = (FragmentTabHost) activity.findViewOf(R.id.fragment_tab_host);
                        if (tabhost2 == null) {
                            return;
                        }
                        tabhost2.performClick();
                        return;
                    }
                    // The notice id is stored on the session only on this tab 0 path.
                    session.cachedCode = id2;
                    BaseActivity activity2 = (BaseActivity) aggregator.activity;
                    FragmentTabHost tabhost3 = activity2 == null ? null : (FragmentTabHost) activity2.findViewOf(R.id.fragment_tab_host);
                    if (tabhost3 != null) {
                        tabhost3.setCurrentTab(0);
                    }
                    if (activity2 == null) {
                        return;
                    }
                    FragmentTabHost tabhost4 = (FragmentTabHost) activity2.findViewOf(R.id.fragment_tab_host);
                    if (tabhost4 == null) {
                        return;
                    }
                    tabhost4.performClick();
                    return;
                }
                fragment.getFragmentAggregator().openNotice(id2, position, listener2);
                // Handler() binds to the current thread's Looper, which is the UI thread inside
                // onClick, and runs DeferredAction 500 ms after the open request.
                new Handler().postDelayed(new DeferredAction(fragment, 2), 500);
            }
        }
    }
}
