/*
 * Gson fills a notice list reply: "notifications" becomes a list of NoticeDTO and "notification" a
 * CountNoticeDTO holding one count. Both start as empty objects, so missing keys leave an empty
 * list or a zero count, not null.
 */
package vn.com.calsazo.androidapp.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Class: ListNoticeResponse
 *
 * @property notifications      ArrayList
 * @property notification      CountNoticeDTO
 */
public final class ListNoticeResponse extends BaseResponse {
    /**
     * Gson creates NoticeDTO items through its no-arg constructor, so keys missing from an item
     * keep that constructor's defaults.
     */
    @SerializedName("notifications")
    private ArrayList<NoticeDTO> notifications = new ArrayList<>();

    @SerializedName("notification")
    private CountNoticeDTO notification = new CountNoticeDTO();

    public final CountNoticeDTO getNotification() {
        return notification;
    }

    public final ArrayList<NoticeDTO> getNotifications() {
        return notifications;
    }

    public final void setNotification(CountNoticeDTO countNoticeDTO) {
        Intrinsics.checkNotNullParameter(countNoticeDTO, "<set-?>");
        notification = countNoticeDTO;
    }

    /**
     * Rejects null, so callers holding the list can rely on it being non-null unless Gson wrote an
     * explicit JSON null.
     */
    public final void setNotifications(ArrayList<NoticeDTO> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        notifications = arrayList;
    }
}
