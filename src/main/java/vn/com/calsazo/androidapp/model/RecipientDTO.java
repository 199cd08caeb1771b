/*
 * One recipient entry parsed by Gson: an int id, a text nms and an int flag, each mapped from its
 * own JSON key. The constructors run through a masked constructor that puts in 0 or an empty
 * string for each set bit. The no-argument form therefore starts at (0, "", 0). content() builds
 * display text from nms without changing the stored value.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

public final class RecipientDTO {
    @SerializedName("psmsg_soushin_sk_id")
    private int id;
    @SerializedName("psmsg_soushin_sk_nms")
    private String nms;
    @SerializedName("psshokichi_flg")
    private int shokichiFlg;

    public RecipientDTO() {
        this(0, null, 0, 7, null);
    }

    /**
     * Only nms needs a check, because the other two parameters are primitives and cannot be null.
     */
    public RecipientDTO(int id, String nms, int shokichiFlg) {
        ErrorReporter.checkNotNull(nms, "nms");
        this.id = id;
        this.nms = nms;
        this.shokichiFlg = shokichiFlg;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public RecipientDTO(int id, String nms, int shokichiFlg, int mask, DefaultConstructorMarker defaultMarker) {
        // Bit 1 resets id, bit 2 resets nms and bit 4 resets shokichiFlg. For example, mask 5
        // keeps only nms and gives (0, nms, 0).
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : nms, (mask & 4) != 0 ? 0 : shokichiFlg);
    }

    // Turns escaped "\n" sequences into real line breaks.
    public final String content() {
        // Matching is case-sensitive, and nms itself keeps the escaped form. For example, a stored
        // a, backslash, n, b comes back as a, a line break, b, while getNms still returns the four
        // characters.
        return StringsKt.replace(nms, "\\n", "\n", false);
    }

    public final int getId() {
        return id;
    }

    public final String getNms() {
        return nms;
    }

    public final int getShokichiFlg() {
        return shokichiFlg;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setNms(String nms) {
        ErrorReporter.checkNotNull(nms, "<set-?>");
        this.nms = nms;
    }

    public final void setShokichiFlg(int shokichiFlg) {
        this.shokichiFlg = shokichiFlg;
    }
}
