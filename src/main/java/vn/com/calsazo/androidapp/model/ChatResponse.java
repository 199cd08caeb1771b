package vn.com.calsazo.androidapp.model;

import java.util.ArrayList;

import m9.c_2;

import p8.b_2;

/**
 * Class: ChatResponse
 *
 * @property messages ArrayList<ChatDTO>
 * @property notification CountNoticeDTO
 */
public final class ChatResponse extends BaseResponse {
    /**
     * Both fields start non-null, an empty list and a fresh CountNoticeDTO, so reads before any
     * assignment never see null.
     */
    @b_2("messages")
    private ArrayList<ChatDTO> messages = new ArrayList<>();

    @b_2("notification")
    private CountNoticeDTO notification = new CountNoticeDTO();

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up here.
     */
    public final ArrayList<ChatDTO> getMessages() {
        return messages;
    }

    public final CountNoticeDTO getNotification() {
        return notification;
    }

    public final void setMessages(ArrayList<ChatDTO> arrayList) {
        c_2.i(arrayList, "<set-?>");
        messages = arrayList;
    }

    public final void setNotification(CountNoticeDTO countNoticeDTO) {
        c_2.i(countNoticeDTO, "<set-?>");
        notification = countNoticeDTO;
    }
}
