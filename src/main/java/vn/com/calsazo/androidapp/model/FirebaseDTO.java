/*
 * Wraps one MessageDTO so it can cross Android components as a Parcelable or be Java-serialized.
 * Parceling is fully delegated: writeToParcel hands the Parcel to MessageDTO, and Creator reads it
 * back through MessageDTO.CREATOR, so the byte layout is MessageDTO's alone.
 */
package vn.com.calsazo.androidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class: FirebaseDTO
 *
 * @property message    MessageDTO
 */
public final class FirebaseDTO implements Serializable, Parcelable {
    /**
     * Android finds this field by name when unparceling FirebaseDTO.
     */
    public static final Parcelable.Creator<FirebaseDTO> CREATOR = new FirebaseDTO.Creator();

    private MessageDTO message;

    public FirebaseDTO(MessageDTO message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    /** Fills the parameter with its default when bit 1 of {@code mask} is set. */
    public FirebaseDTO(MessageDTO needMessageDTO, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // With bit 1 set, the argument is ignored and a MessageDTO built with mask 7 is used, so
        // every message field gets its default.
        this((mask & 1) != 0 ? new MessageDTO(null, null, null, 7, null) : needMessageDTO);
    }

    public final MessageDTO getMessage() {
        return message;
    }

    public final void setMessage(MessageDTO message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // No own fields are written first, so the reader can start directly with MessageDTO's
        // layout.
        message.writeToParcel(out, flags);
    }

    public final static class Creator implements Parcelable.Creator<FirebaseDTO> {
        @Override
        public final FirebaseDTO createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Must read through MessageDTO.CREATOR so it consumes exactly what
            // MessageDTO.writeToParcel wrote.
            return new FirebaseDTO(MessageDTO.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final FirebaseDTO[] newArray(int i) {
            return new FirebaseDTO[i];
        }
    }

    /**
     * Mask 1 makes the null argument irrelevant; the result holds a fully defaulted MessageDTO,
     * never a null message.
     */
    public FirebaseDTO() {
        this(null, 1, null);
    }
}
