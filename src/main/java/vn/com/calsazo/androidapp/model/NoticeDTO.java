/*
 * One notice as Gson reads it from JSON, with its own JSON key on each field. Gson builds it
 * through the no-arg constructor, which goes through the mask constructor, so absent keys keep
 * those defaults: id -1, kinds "1" and "2", an empty attachment list. Display helpers derive text
 * from stored values: the times divided by 1000 as strings, and the body with literal backslash-n
 * turned into line breaks. onRead marks the notice read in place.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.text.StringsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Class: NoticeDTO
 *
 * @property id                      int
 * @property title                   String
 * @property content                 String
 * @property isRead                  int
 * @property dateTimeList            long
 * @property dateTimeContent         long
 * @property tsuchKbn                String
 * @property tsuchKeiskKbn           String
 * @property psmidokuCnt             int
 * @property tenpuFl                 ArrayList<FileIncludeNoticeDTO>
 */
public final class NoticeDTO {
    /**
     * Defaults to -1, not 0, when built with no arguments or a missing key.
     */
    @SerializedName("tsuch_id")
    private int id;
    @SerializedName("tsuch_kenmei")
    private String title;
    @SerializedName("tsuch_honbun")
    private String content;
    /**
     * onRead sets this to 1; it is 0 by default.
     */
    @SerializedName("tsuch_kidoku_flg")
    private int isRead;
    @SerializedName("tsuuchi_date")
    private long dateTimeList;
    @SerializedName("tsuch_date")
    private long dateTimeContent;
    @SerializedName("tsuch_kbn")
    private String tsuchKbn;
    @SerializedName("tsuch_keisk_kbn")
    private String tsuchKeiskKbn;
    @SerializedName("psmidoku_cnt")
    private int psmidokuCnt;
    /**
     * Not null-checked anywhere, so a JSON null or the setter can leave it null.
     */
    @SerializedName("tsuch_tenpu_fl")
    private ArrayList<FileIncludeNoticeDTO> tenpuFl;

    public final long getDateTimeContent() {
        return dateTimeContent;
    }

    public final long getDateTimeList() {
        return dateTimeList;
    }

    /**
     * Four strings are checked non-null; tenpuFl is not, so null attachments are allowed.
     */
    public NoticeDTO(int id, String title, String content, int isRead, long dateTimeList, long dateTimeContent, String tsuchKbn, String tsuchKeiskKbn, int psmidokuCnt, ArrayList<FileIncludeNoticeDTO> tenpuFl) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(tsuchKbn, "tsuchKbn");
        Intrinsics.checkNotNullParameter(tsuchKeiskKbn, "tsuchKeiskKbn");
        this.id = id;
        this.title = title;
        this.content = content;
        this.isRead = isRead;
        this.dateTimeList = dateTimeList;
        this.dateTimeContent = dateTimeContent;
        this.tsuchKbn = tsuchKbn;
        this.tsuchKeiskKbn = tsuchKeiskKbn;
        this.psmidokuCnt = psmidokuCnt;
        this.tenpuFl = tenpuFl;
    }

    /**
     * Integer division truncates toward zero: 1234567 gives "1234", and -1500 gives "-1".
     */
    public final String getDateTimeContent_2() {
        return String.valueOf(dateTimeContent / 1000);
    }

    public final String getDateTimeList_2() {
        return String.valueOf(dateTimeList / 1000);
    }

    /** Fills the parameters whose bit is set in {@code mask} with their defaults. */
    public NoticeDTO(int id, String title, String content, int isRead, long dateTimeList, long dateTimeContent, String tsuchKbn, String tsuchKeiskKbn, int psmidokuCnt, ArrayList tenpuFl, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The checks mix != and == forms, but each one picks the default when its bit is set. Mask
        // 1023 sets bits 1 through 512, giving -1, "", "", 0, 0, 0, "1", "2", 0 and a new empty
        // list.
        this((mask & 1) != 0 ? -1 : id, (mask & 2) != 0 ? "" : title, (mask & 4) == 0 ? content : "", (mask & 8) != 0 ? 0 : isRead, (mask & 16) != 0 ? 0 : dateTimeList, (mask & 32) == 0 ? dateTimeContent : 0, (mask & 64) != 0 ? "1" : tsuchKbn, (mask & 128) != 0 ? "2" : tsuchKeiskKbn, (mask & 256) == 0 ? psmidokuCnt : 0, (mask & 512) != 0 ? new ArrayList() : tenpuFl);
    }

    public final String getContent() {
        return content;
    }

    public final int getId() {
        return id;
    }

    /**
     * "\\n" in Java is the two characters backslash and n; each is replaced by a real newline,
     * matched case-sensitively because ignoreCase is false. So a body of a\nb with a literal
     * backslash shows as two lines.
     */
    public final String getNoticeContent() {
        return StringsKt.replace(content, "\\n", "\n", false);
    }

    public final int getPsmidokuCnt() {
        return psmidokuCnt;
    }

    public final ArrayList<FileIncludeNoticeDTO> getTenpuFl() {
        return tenpuFl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTsuchKbn() {
        return tsuchKbn;
    }

    public final String getTsuchKeiskKbn() {
        return tsuchKeiskKbn;
    }

    public final int isRead() {
        return isRead;
    }

    /**
     * Sets the flag to 1 in this object only; nothing here tells any server.
     */
    public final void onRead() {
        isRead = 1;
    }

    public final void setContent(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        content = str;
    }

    public final void setDateTimeContent(long dateTimeContent) {
        this.dateTimeContent = dateTimeContent;
    }

    public final void setDateTimeList(long dateTimeList) {
        this.dateTimeList = dateTimeList;
    }

    public final void setId(int i) {
        id = i;
    }

    public final void setPsmidokuCnt(int i) {
        psmidokuCnt = i;
    }

    public final void setRead(int i) {
        isRead = i;
    }

    public final void setTenpuFl(ArrayList<FileIncludeNoticeDTO> arrayList) {
        tenpuFl = arrayList;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    public final void setTsuchKbn(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        tsuchKbn = str;
    }

    public final void setTsuchKeiskKbn(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        tsuchKeiskKbn = str;
    }

    /**
     * Mask 1023 defaults all ten fields, so each argument passed here is ignored.
     */
    public NoticeDTO() {
        this(0, null, null, 0, 0L, 0L, null, null, 0, null, 1023, null);
    }
}
