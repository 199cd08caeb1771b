/*
 * A title and body pair sent as a Parcelable or Java-serialized, usually nested inside
 * MessageDTO's parcel. writeToParcel writes title then body, and Creator reads them in that order,
 * so the two methods must change together.
 */
package vn.com.calsazo.androidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class: NotificationDTO
 *
 * @property title           String [Title]
 * @property body            String [Content]
 */
public final class NotificationDTO implements Serializable, Parcelable {
    public static final Parcelable.Creator<NotificationDTO> CREATOR = new NotificationDTO.Creator();

    private String title;
    private String body;

    /**
     * Both strings must be non-null; the setters keep that invariant after construction.
     */
    public NotificationDTO(String title, String body) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        this.title = title;
        this.body = body;
    }

    /** Fills the parameters whose bit is set in {@code mask} with their defaults. */
    public NotificationDTO(String title, String body, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 defaults title to "" and bit 2 defaults body to ""; mask 2 keeps the given title
        // and empties the body.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : body);
    }

    public final String getBody() {
        return body;
    }

    public final String getTitle() {
        return title;
    }

    public final void setBody(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        body = str;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only two strings are written, so when this is nested in MessageDTO, the DataDTO fields
        // follow right after the body.
        out.writeString(title);
        out.writeString(body);
    }

    public final static class Creator implements Parcelable.Creator<NotificationDTO> {
        @Override
        public final NotificationDTO createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Title is read before body because arguments are evaluated left to right. A null
            // string in the parcel makes the constructor's check throw.
            return new NotificationDTO(parcel.readString(), parcel.readString());
        }

        @Override
        public final NotificationDTO[] newArray(int i) {
            return new NotificationDTO[i];
        }
    }

    /**
     * Mask 3 sets both bits, giving an empty title and body.
     */
    public NotificationDTO() {
        this(null, null, 3, null);
    }
}
