/*
 * One chat message read through Gson: id, text, send date and time, sender names, sender type and
 * a list of detail items. The no-argument constructor gives every field a default, so missing JSON
 * keys keep it. content() turns escaped line breaks in the text into real ones.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.text.StringsKt;

import java.util.ArrayList;

import app.common.ErrorReporter;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatDTO {

    @SerializedName("msg_id")
    private int id;
    @SerializedName("msg_naiy")
    private String content;
    @SerializedName("soushin_d")
    private long date;
    @SerializedName("soushin_time")
    private long time;
    @SerializedName("pssoushin_sha_nms")
    private String author;
    @SerializedName("staff_nms")
    private String authorStaff;
    @SerializedName("soushin_sha_kbn")
    private int type;
    /**
     * Defaults to a new empty list, so a message without message_hanykomk has an empty list rather
     * than null, unless the JSON holds an explicit null.
     */
    @SerializedName("message_hanykomk")
    private ArrayList<ChatDetailDTO> detailMessage;

    public ChatDTO() {
        // 255 is 0xFF, with all eight mask bits set: id, date, time and type become 0, content,
        // author and authorStaff become empty strings, and detailMessage becomes a new empty list.
        this(0, null, 0, 0, null, null, 0, null, 255, null);
    }

    public ChatDTO(int id, String content, long date, long time, String author, String authorStaff, int type, ArrayList<ChatDetailDTO> detailMessage) {
        ErrorReporter.checkNotNull(content, "content");
        ErrorReporter.checkNotNull(detailMessage, "detailMessage");
        this.id = id;
        this.content = content;
        this.date = date;
        this.time = time;
        this.author = author;
        this.authorStaff = authorStaff;
        this.type = type;
        this.detailMessage = detailMessage;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ChatDTO(int id, String content, long date, long time, String author, String authorStaff, int type, ArrayList detailMessage, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : content, (mask & 4) != 0 ? 0L : date, (mask & 8) == 0 ? time : 0L,
                (mask & 0x10) != 0 ? "" : author, (mask & 0x20) == 0 ? authorStaff : "", (mask & 0x40) == 0 ? type : 0,
                (mask & 0x80) != 0 ? new ArrayList() : detailMessage);
    }

    public final String content() {
        // Replaces each backslash followed by n with a newline, so the stored text a\nb comes back
        // as a, a line break, then b. The field itself is unchanged.
        return StringsKt.replace(this.content, "\\n", "\n", false);
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getAuthorStaff() {
        return this.authorStaff;
    }

    public final String getContent() {
        return this.content;
    }

    public final long getDate() {
        return this.date;
    }

    public final ArrayList<ChatDetailDTO> getDetailMessage() {
        // Returns the stored list itself, so changes made through it change this message.
        return this.detailMessage;
    }

    public final int getId() {
        return this.id;
    }

    public final long getTime() {
        return this.time;
    }

    public final int getType() {
        return this.type;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setAuthorStaff(String authorStaff) {
        this.authorStaff = authorStaff;
    }

    public final void setContent(String content) {
        ErrorReporter.checkNotNull(content, "<set-?>");
        this.content = content;
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public final void setDetailMessage(ArrayList<ChatDetailDTO> detailMessage) {
        ErrorReporter.checkNotNull(detailMessage, "<set-?>");
        this.detailMessage = detailMessage;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
