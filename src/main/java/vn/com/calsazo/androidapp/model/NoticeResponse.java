/*
 * Gson reads one NoticeDTO from the "notification" key, next to the BaseResponse fields.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Class: NoticeResponse
 *
 * @property notification      NoticeDTO
 */
public final class NoticeResponse extends BaseResponse {

    /**
     * Mask 1023 gives the same all-default notice as NoticeDTO's no-arg constructor, so a missing
     * key yields id -1, not null.
     */
    @SerializedName("notification")
    private NoticeDTO notification = new NoticeDTO(0, null, null, 0, 0, 0, null, null, 0, null, 1023, null);

    public final NoticeDTO getNotification() {
        return notification;
    }

    public final void setNotification(NoticeDTO noticeDTO) {
        Intrinsics.checkNotNullParameter(noticeDTO, "<set-?>");
        notification = noticeDTO;
    }
}
