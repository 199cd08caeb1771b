/*
 * Gson fills this reply from JSON: the "messages" array becomes a list of ChatDTO and
 * "notification" becomes a CountNoticeDTO, next to whatever BaseResponse holds. Both fields start
 * as empty objects, so a key missing from the JSON leaves an empty list or a zero count instead of
 * null.
 */
package vn.com.calsazo.androidapp.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Class: ChatResponse
 *
 * @property messages ArrayList<ChatDTO>
 * @property notification CountNoticeDTO
 */
public final class ChatResponse extends BaseResponse {
    @SerializedName("messages")
    private ArrayList<ChatDTO> messages = new ArrayList<>();

    @SerializedName("notification")
    private CountNoticeDTO notification = new CountNoticeDTO();

    public final ArrayList<ChatDTO> getMessages() {
        return messages;
    }

    public final CountNoticeDTO getNotification() {
        return notification;
    }

    /**
     * The Kotlin null check throws on null, so the list can be replaced but never cleared to null.
     */
    public final void setMessages(ArrayList<ChatDTO> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        messages = arrayList;
    }

    public final void setNotification(CountNoticeDTO countNoticeDTO) {
        Intrinsics.checkNotNullParameter(countNoticeDTO, "<set-?>");
        notification = countNoticeDTO;
    }
}
