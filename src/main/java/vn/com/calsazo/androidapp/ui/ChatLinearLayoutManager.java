/*
 * Extends a vertical LinearLayoutManager so that a chat list asks its fragment's ChatViewModel for
 * more messages whenever a scroll runs into either end of the list. It reads the fragment's
 * pendingMessages, isPaused, viewModel and account. It shares the static
 * BaseFragment.lastActionTime throttle with other screens, so a request fired anywhere within the
 * last second blocks this one.
 */
package vn.com.calsazo.androidapp.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import db.BaseFragment;


import app.notice2.ChatViewModel;

import java.util.ArrayList;

import app.notice3.ChatFragment;

import vn.com.calsazo.androidapp.model.ChatDTO;

public final class ChatLinearLayoutManager extends LinearLayoutManager {

    public final ChatFragment fragment;

    public ChatLinearLayoutManager(ChatFragment chatFragment) {
        // Fixed vertical orientation, not reversed, so a positive dy moves toward later items.
        super(chatFragment.getContext(), LinearLayoutManager.VERTICAL, false);
        this.fragment = chatFragment;
    }

    // Scrolling past either end of the list requests more chat messages
    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // super returns the distance it actually consumed, so the remainder is what the list could
        // not scroll. For example, dy 40 with 10 consumed leaves 30, which means the bottom end
        // was hit, while dy -40 with -15 consumed leaves -25 at the top.
        int scroll = dy - scrolled;
        ChatFragment chatFragment = this.fragment;
        if (scroll > 0) {
            if (System.currentTimeMillis() - BaseFragment.lastActionTime > ((long) 1000)) {
                BaseFragment.lastActionTime = System.currentTimeMillis();
                int i = ChatFragment.DEFAULT_FLAG;
                ChatViewModel chatViewModel = (ChatViewModel) chatFragment.viewModel;
                if (chatViewModel != null) {
                    // At the bottom end the connect call gets -1 as its last argument rather than
                    // a message date.
                    chatViewModel.connect(chatFragment.getUserCtrl().getAccount().getRootUrl(),
                            chatFragment.getUserCtrl().getAccount().getTsuchId(), -1);
                }
            }
        } else if (scroll < 0) {
            ArrayList list = chatFragment.pendingMessages;
            boolean hasChats = list != null && !list.isEmpty();
            // The top end needs a non-empty pendingMessages list, a fragment that is not paused
            // and at least 1000 ms since the last recorded action. The timestamp is updated before
            // the request, so a quick repeat scroll is ignored.
            if (hasChats && System.currentTimeMillis() - BaseFragment.lastActionTime > ((long) 1000)
                    && !chatFragment.isPaused) {
                BaseFragment.lastActionTime = System.currentTimeMillis();
                ArrayList chats = chatFragment.pendingMessages;
                if (chats != null) {
                    ChatViewModel chatViewModel = (ChatViewModel) chatFragment.viewModel;
                    if (chatViewModel != null) {
                        // The date of the first pending message, cast to int, is passed as the
                        // last argument.
                        chatViewModel.connect(chatFragment.getUserCtrl().getAccount().getRootUrl(),
                                chatFragment.getUserCtrl().getAccount().getTsuchId(),
                                (int) ((ChatDTO) chats.get(0)).getDate());
                    }
                }
            }
        }
        return scrolled;
    }
}
