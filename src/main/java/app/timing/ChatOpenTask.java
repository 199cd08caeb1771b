package app.timing;

import app.notice3.ChatFragment;

import vn.com.calsazo.androidapp.model.ChatDetailDTO;

/**
 * Retries a chat attachment after its download failed (kind 5): the fragment opens the same
 * message detail again, which starts a new download.
 */
public final class ChatOpenTask implements Runnable {
    public final ChatFragment fragment;
    public final int code;
    public final ChatDetailDTO detail;
    public final int kind;

    public ChatOpenTask(ChatFragment fragment, int code, ChatDetailDTO detail, int kind) {
        this.fragment = fragment;
        this.code = code;
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.onChatDetail(code, detail);
    }
}
