package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Class: FileIncludeNoticeDTO
 *
 * @property no      int [No]
 * @property nms     String [Name]
 */
public final class FileIncludeNoticeDTO {
    @SerializedName("pstenpu_fl_no")
    private int no;

    @SerializedName("pstenpu_fl_nms")
    private String nms;

    public FileIncludeNoticeDTO(int no, String nms) {
        Intrinsics.checkNotNullParameter(nms, "nms");
        this.no = no;
        this.nms = nms;
    }

    /** Fills the parameters whose bit is set in {@code mask} with their defaults. */
    public FileIncludeNoticeDTO(int no, String nms, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 sets no to 1 and bit 2 sets nms to the fixed PDF name; mask 3 sets both.
        this((mask & 1) != 0 ? 1 : no, (mask & 2) != 0 ? "レッスンカレンダー.pdf" : nms);
    }

    public final String getNms() {
        return nms;
    }

    public final int getNo() {
        return no;
    }

    public final void setNms(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        nms = str;
    }

    public final void setNo(int i) {
        no = i;
    }

    public FileIncludeNoticeDTO() {
        // Mask 3 replaces both arguments, so a no-argument instance has no equal to 1, not the 0
        // passed here.
        this(0, null, 3, null);
    }
}
