/*
 * Carries two ints and two strings that are sent between Android components as a Parcelable and
 * can also be Java-serialized. writeToParcel writes the fields in a fixed order: int, string, int,
 * string. Creator.createFromParcel reads them back in that same order, so the two must change
 * together. The no-arg constructor passes through the mask constructor to get defaults, and only
 * the two-string form enforces non-null strings.
 */
package vn.com.calsazo.androidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class: DataDTO
 *
 * @property tsuch_sk_id       int
 * @property tsuch_kbn         String
 * @property tsuch_id          int
 * @property psnew_tsuch_kbn   String
 */
public final class DataDTO implements Serializable, Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DataDTO> CREATOR = new DataDTO.Creator();

    private int tsuch_sk_id;
    private String tsuch_kbn;
    private int tsuch_id;
    private String psnew_tsuch_kbn;

    /**
     * The parameter names differ from the fields; the check labels use the field names, so a null
     * error names tsuch_kbn or psnew_tsuch_kbn.
     */
    public DataDTO(int tsuch_sk_id, String ktsuch_kbn, int tsuch_id, String new_tsuchi_update_flg) {
        Intrinsics.checkNotNullParameter(ktsuch_kbn, "tsuch_kbn");
        Intrinsics.checkNotNullParameter(new_tsuchi_update_flg, "psnew_tsuch_kbn");
        this.tsuch_sk_id = tsuch_sk_id;
        tsuch_kbn = ktsuch_kbn;
        this.tsuch_id = tsuch_id;
        psnew_tsuch_kbn = new_tsuchi_update_flg;
    }

    /** Fills the parameters whose bit is set in {@code mask} with their defaults. */
    public DataDTO(int tsuchSkId, String tsuchKbn, int tsuchId, String psnewTsuchKbn, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each set bit swaps in a default: bit 1 gives 0, bit 2 gives "0", bit 4 gives 0, bit 8
        // gives "". For example, mask 6 keeps tsuchSkId and psnewTsuchKbn and sets tsuch_kbn to
        // "0" and tsuch_id to 0.
        this((mask & 1) != 0 ? 0 : tsuchSkId, (mask & 2) != 0 ? "0" : tsuchKbn, (mask & 4) != 0 ? 0 : tsuchId, (mask & 8) != 0 ? "" : psnewTsuchKbn);
    }

    public final String getPsnew_tsuch_kbn() {
        return psnew_tsuch_kbn;
    }

    public final int getTsuch_id() {
        return tsuch_id;
    }

    public final String getTsuch_kbn() {
        return tsuch_kbn;
    }

    public final int getTsuch_sk_id() {
        return tsuch_sk_id;
    }

    public final void setPsnew_tsuch_kbn(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        psnew_tsuch_kbn = str;
    }

    public final void setTsuch_id(int i) {
        tsuch_id = i;
    }

    public final void setTsuch_kbn(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        tsuch_kbn = str;
    }

    public final void setTsuch_sk_id(int i) {
        tsuch_sk_id = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the exact read order in Creator; reordering either side would shift
     * every later field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(tsuch_sk_id);
        out.writeString(tsuch_kbn);
        out.writeInt(tsuch_id);
        out.writeString(psnew_tsuch_kbn);
    }

    public final static class Creator implements Parcelable.Creator<DataDTO> {
        @Override
        public final DataDTO createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, which matches the write order. If the parcel
            // holds a null string, the constructor's null check throws.
            return new DataDTO(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override
        public final DataDTO[] newArray(int i) {
            return new DataDTO[i];
        }
    }

    /**
     * Mask 15 sets all four bits, so the null and zero arguments are ignored and the object
     * becomes 0, "0", 0, "".
     */
    public DataDTO() {
        this(0, null, 0, null, 15, null);
    }
}
