/*
 * Turns a ViewPager page selection into a MessageState posted on EventBus, so that the notice list
 * whose listType matches the selected page reacts, and records the page on NoticeListFragment2.
 */
package app.notice3;

import org.greenrobot.eventbus.EventBus;

import app.chat.MessageState;

import db.BaseFragment;

import androidx.viewpager.widget.ViewPager;

import app.common.ErrorReporter;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final NoticeListFragment2 fragment;

    public PageChangeListener(NoticeListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        StringBuilder sb = new StringBuilder("new pos: ");
        sb.append(i);
        ErrorReporter.checkParameter(sb.toString(), "<this>");
        int i2 = i;
        NoticeListFragment2 noticeListFragment2 = this.fragment;
        noticeListFragment2.pendingMessageData = i2;
        BaseFragment.lastActionTime = System.currentTimeMillis();
        MessageState messageState = new MessageState();
        // the selected page's list type tells the matching list to reload
        if (noticeListFragment2.getUserCtrl().getAccount().getMidokuTsuchAriFlg() != null) {
            int i3;
            int i4 = 5;
            if (i2 == 0) {
                i3 = 4;
            } else {
                i3 = i4;
            }
            messageState.position = i3;
        } else {
            int i5 = 1;
            if (i2 == 0) {
                i5 = 2;
            }
            messageState.position = i5;
        }
        EventBus.getDefault().post(messageState);
    }

    @Override
    public final void onPageScrolled(int position, float f, int i) {
    }
}
