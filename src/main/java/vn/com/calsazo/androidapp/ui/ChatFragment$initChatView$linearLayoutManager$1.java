package vn.com.calsazo.androidapp.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.v0_2;

import db.BaseFragment;

import f2.h_2;

import app.notice2.ChatViewModel;

import java.util.ArrayList;

import vn.com.calsazo.androidapp.ui.ChatFragment;

import vn.com.calsazo.androidapp.model.ChatDTO;

/**
 * Vertical layout manager for the chat list that turns overscroll at either edge into a request
 * for more messages.
 */
public final class ChatFragment$initChatView$linearLayoutManager$1 extends LinearLayoutManager {

    public final ChatFragment fragment;

    public ChatFragment$initChatView$linearLayoutManager$1(ChatFragment chatFragment) {
        super(1);
        this.fragment = chatFragment;
    }

    // Scrolling past either end of the list requests more chat messages
    @Override
    public final int k0(int dy, h_2 recycler, v0_2 state) {
        // Any part of dy the superclass could not consume means the list is already at an edge,
        // and the sign tells which edge. For example, dy 40 with 15 consumed leaves 25, a push
        // past the end.
        int scrolled = super.k0(dy, recycler, state);
        int scroll = dy - scrolled;
        ChatFragment chatFragment = this.fragment;
        if (scroll > 0) {
            // Requests are throttled to one per second through the shared lastActionTime, so this
            // also holds off other actions throttled on that value.
            if (System.currentTimeMillis() - BaseFragment.lastActionTime > ((long) 1000)) {
                BaseFragment.lastActionTime = System.currentTimeMillis();
                int i = ChatFragment.DEFAULT_FLAG;
                ChatViewModel chatViewModel = (ChatViewModel) chatFragment.viewModel;
                if (chatViewModel != null) {
                    // Passes -1 where the opposite edge passes the first message's date.
                    chatViewModel.loadChats(chatFragment.getUserCtrl().getAccount().getRootUrl(),
                            chatFragment.getUserCtrl().getAccount().getTsuchId(), -1);
                }
            }
        } else if (scroll < 0) {
            ArrayList list = chatFragment.chats;
            boolean hasChats = list != null && !list.isEmpty();
            // The start edge needs at least one loaded message, because chats.get(0) supplies the
            // date. It is skipped while the fragment is already loading.
            if (hasChats && System.currentTimeMillis() - BaseFragment.lastActionTime > ((long) 1000)
                    && !chatFragment.isLoading) {
                BaseFragment.lastActionTime = System.currentTimeMillis();
                ArrayList chats = chatFragment.chats;
                if (chats != null) {
                    ChatViewModel chatViewModel = (ChatViewModel) chatFragment.viewModel;
                    if (chatViewModel != null) {
                        chatViewModel.loadChats(chatFragment.getUserCtrl().getAccount().getRootUrl(),
                                chatFragment.getUserCtrl().getAccount().getTsuchId(),
                                (int) ((ChatDTO) chats.get(0)).getDate());
                    }
                }
            }
        }
        return scrolled;
    }
}
