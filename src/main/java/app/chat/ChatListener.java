/*
 * Callbacks delivering a title string, typed chat details and typed notice messages.
 */
package app.chat;

import vn.com.calsazo.androidapp.model.ChatDetailDTO;

public interface ChatListener {
    void onTitle(String str);

    void onChatDetail(int type, ChatDetailDTO chatDetail);

    void onNotice(int type, String message);
}
