/*
 * Mutable holder of a MessageDTO plus boxed ids, count, text and flags; position starts at 0, the
 * rest at null.
 */
package app.chat;

import vn.com.calsazo.androidapp.model.MessageDTO;

public final class MessageState {
    public Integer position = 0;

    public MessageDTO message;
    public Integer roomId;
    public Integer userId;
    public Boolean deleted;
    public Integer count;
    public Boolean pinned;
    public Boolean muted;
    public Boolean selected;
    public Boolean unread;
    public String text;
}
