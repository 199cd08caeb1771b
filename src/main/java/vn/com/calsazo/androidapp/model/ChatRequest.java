/*
 * Body for sending a chat message: the text and an optional sender id, with field names already in
 * snake_case and no SerializedName.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatRequest {
    private String msg_naiy;
    private Integer pssoushin_sk_id;

    public ChatRequest() {
        // 3 sets both mask bits, giving an empty text and a null sender id.
        this(null, null, 3, null);
    }

    public ChatRequest(String msg_naiy, Integer pssoushin_sk_id) {
        // Only the text is checked; the sender id may be null, both here and in its setter.
        ErrorReporter.checkNotNull(msg_naiy, "msg_naiy");
        this.msg_naiy = msg_naiy;
        this.pssoushin_sk_id = pssoushin_sk_id;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ChatRequest(String msg_naiy, Integer pssoushin_sk_id, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : msg_naiy, (mask & 2) != 0 ? null : pssoushin_sk_id);
    }

    public final String getMsg_naiy() {
        return this.msg_naiy;
    }

    public final Integer getPssoushin_sk_id() {
        return this.pssoushin_sk_id;
    }

    public final void setMsg_naiy(String msg_naiy) {
        ErrorReporter.checkNotNull(msg_naiy, "<set-?>");
        this.msg_naiy = msg_naiy;
    }

    public final void setPssoushin_sk_id(Integer pssoushin_sk_id) {
        this.pssoushin_sk_id = pssoushin_sk_id;
    }
}
