package vn.com.calsazo.androidapp.model;

import java.util.ArrayList;

import m9.c_2;

import p8.b_2;

/**
 * Class: ListNoticeResponse
 *
 * @property notifications      ArrayList
 * @property notification      CountNoticeDTO
 */
public final class ListNoticeResponse extends BaseResponse {
    /**
     * Both fields start non-null. getNotifications hands back the stored list, not a copy, so
     * changes made by the caller affect this response.
     */
    @b_2("notifications")
    private ArrayList<NoticeDTO> notifications = new ArrayList<>();

    @b_2("notification")
    private CountNoticeDTO notification = new CountNoticeDTO();

    public final CountNoticeDTO getNotification() {
        return notification;
    }

    public final ArrayList<NoticeDTO> getNotifications() {
        return notifications;
    }

    public final void setNotification(CountNoticeDTO countNoticeDTO) {
        c_2.i(countNoticeDTO, "<set-?>");
        notification = countNoticeDTO;
    }

    public final void setNotifications(ArrayList<NoticeDTO> arrayList) {
        c_2.i(arrayList, "<set-?>");
        notifications = arrayList;
    }
}
