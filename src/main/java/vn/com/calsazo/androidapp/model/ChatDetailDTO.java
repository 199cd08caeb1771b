/*
 * One extra item attached to a chat message and read through Gson: number, type and title as
 * strings, plus optional text and an optional attachment number. The no-argument constructor sets
 * the defaults that missing JSON keys keep.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.text.StringsKt;

import app.common.ErrorReporter;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatDetailDTO {
    @SerializedName("hanykomk_no")
    private String id;
    @SerializedName("hanykomk_taipu_kbn")
    private String type;
    @SerializedName("hanykomk_tittle")
    private String title;
    @SerializedName("hanykomk_mojiretsu")
    private String content;
    /**
     * Boxed so that a missing pstenpu_fl_no stays null instead of 0.
     */
    @SerializedName("pstenpu_fl_no")
    private Integer pstenpu;

    public ChatDetailDTO() {
        // 31 is 0x1F, with all five mask bits set: id, type and title become empty strings, while
        // content and pstenpu stay null.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * Only id, type and title are checked; content and pstenpu may be null.
     */
    public ChatDetailDTO(String id, String type, String title, String content, Integer pstenpu) {
        ErrorReporter.checkNotNull(id, "id");
        ErrorReporter.checkNotNull(type, "type");
        ErrorReporter.checkNotNull(title, "title");
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.pstenpu = pstenpu;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ChatDetailDTO(String id, String type, String title, String content, Integer pstenpu, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : type, (mask & 4) == 0 ? title : "", (mask & 8) != 0 ? null : content,
                (mask & 0x10) != 0 ? null : pstenpu);
    }

    public final String content() {
        // Unlike ChatDTO.content(), null text gives an empty string. Otherwise each backslash-n
        // pair becomes a newline, so a\nb yields a line break between a and b.
        return this.content != null?StringsKt.replace(this.content, "\\n", "\n", false):"";
    }

    public final String getContent() {
        return this.content;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getPstenpu() {
        return this.pstenpu;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(String id) {
        ErrorReporter.checkNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setPstenpu(Integer pstenpu) {
        this.pstenpu = pstenpu;
    }

    public final void setTitle(String title) {
        ErrorReporter.checkNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setType(String type) {
        ErrorReporter.checkNotNull(type, "<set-?>");
        this.type = type;
    }
}
