/*
 * A token, a NotificationDTO and a DataDTO sent as one Parcelable, or Java-serialized.
 * writeToParcel writes the token, then lets each nested object append its own fields. Creator
 * rebuilds them in that same order through the nested CREATORs, so the nested write and read
 * orders form one combined layout.
 */
package vn.com.calsazo.androidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class: MessageDTO
 *
 * @property token           String
 * @property notification    NotificationDTO
 * @property data            DataDTO
 */
public final class MessageDTO implements Serializable, Parcelable {
    /**
     * Android finds this field by name; FirebaseDTO's Creator also calls it directly.
     */
    public static final Parcelable.Creator<MessageDTO> CREATOR = new MessageDTO.Creator();

    private String token;

    private NotificationDTO notification;
    private DataDTO data;

    /**
     * All three parts must be non-null, and every setter keeps that invariant too.
     */
    public MessageDTO(String token, NotificationDTO notification, DataDTO data) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(notification, "notification");
        Intrinsics.checkNotNullParameter(data, "data");
        this.token = token;
        this.notification = notification;
        this.data = data;
    }

    /** Fills the parameters whose bit is set in {@code mask} with their defaults. */
    public MessageDTO(String str, NotificationDTO notificationDTO, DataDTO dataDTO, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 gives token "", bit 2 a NotificationDTO with mask 3 (title and body ""), and bit 4
        // a DataDTO with mask 15. For example, mask 6 keeps the given token and defaults both
        // nested objects.
        this((mask & 1) != 0 ? "" : str, (mask & 2) != 0 ? new NotificationDTO(null, null, 3, null) : notificationDTO, (mask & 4) != 0 ? new DataDTO(0, null, 0, null, 15, null) : dataDTO);
    }

    public final DataDTO getData() {
        return data;
    }

    public final NotificationDTO getNotification() {
        return notification;
    }

    public final String getToken() {
        return token;
    }

    public final void setData(DataDTO dataDTO) {
        Intrinsics.checkNotNullParameter(dataDTO, "<set-?>");
        data = dataDTO;
    }

    public final void setNotification(NotificationDTO notificationDTO) {
        Intrinsics.checkNotNullParameter(notificationDTO, "<set-?>");
        notification = notificationDTO;
    }

    public final void setToken(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        token = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Token first, then notification, then data; Creator must read in exactly this order.
        out.writeString(token);
        notification.writeToParcel(out, flags);
        data.writeToParcel(out, flags);
    }

    public final static class Creator implements Parcelable.Creator<MessageDTO> {
        @Override
        public final MessageDTO createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the token string is read before the
            // nested objects consume their fields.
            return new MessageDTO(parcel.readString(), NotificationDTO.CREATOR.createFromParcel(parcel), DataDTO.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final MessageDTO[] newArray(int i) {
            return new MessageDTO[i];
        }
    }

    /**
     * Mask 7 sets all three bits, so every argument is replaced by its default.
     */
    public MessageDTO() {
        this(null, null, null, 7, null);
    }
}
