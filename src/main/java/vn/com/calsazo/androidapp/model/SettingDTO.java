/*
 * Three int setting flags that Gson fills from their JSON keys. The no-argument constructor and
 * the masked constructor both default each flag to 0. The set and update methods each assign one
 * flag and perform no validation.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class SettingDTO {
    @SerializedName("jido_tsuch_siyo_flg")
    private int jidoFlg;
    @SerializedName("msg_tsuch_siyo_flg")
    private int msgFlg;
    @SerializedName("oshirase_tsuch_siyo_flg")
    private int oshiraseFlg;

    public SettingDTO() {
        this(0, 0, 0, 7, null);
    }

    /**
     * Parameters come in the order jido, oshirase, msg, unlike the field declaration order.
     * SettingRequest's constructor uses the same order.
     */
    public SettingDTO(int jidoFlg, int oshiraseFlg, int msgFlg) {
        this.jidoFlg = jidoFlg;
        this.oshiraseFlg = oshiraseFlg;
        this.msgFlg = msgFlg;
    }

    // Each set bit of mask replaces the matching argument with 0.
    public SettingDTO(int jidoFlg, int oshiraseFlg, int msgFlg, int mask, DefaultConstructorMarker defaultMarker) {
        // Mask 7 zeros all three flags. Mask 4 keeps jidoFlg and oshiraseFlg and zeros only
        // msgFlg.
        this((mask & 1) != 0 ? 0 : jidoFlg, (mask & 2) != 0 ? 0 : oshiraseFlg, (mask & 4) != 0 ? 0 : msgFlg);
    }

    public final int getJidoFlg() {
        return jidoFlg;
    }

    public final int getMsgFlg() {
        return msgFlg;
    }

    public final int getOshiraseFlg() {
        return oshiraseFlg;
    }

    public final void setJidoFlg(int jidoFlg) {
        this.jidoFlg = jidoFlg;
    }

    public final void setMsgFlg(int msgFlg) {
        this.msgFlg = msgFlg;
    }

    public final void setOshiraseFlg(int oshiraseFlg) {
        this.oshiraseFlg = oshiraseFlg;
    }

    /**
     * Assigns exactly as setJidoFlg does. updateMsgFlg and updateOshiraseFlg likewise match their
     * setters.
     */
    public final void updateJidoFlg(int jidoFlg) {
        this.jidoFlg = jidoFlg;
    }

    public final void updateMsgFlg(int msgFlg) {
        this.msgFlg = msgFlg;
    }

    public final void updateOshiraseFlg(int oshiraseFlg) {
        this.oshiraseFlg = oshiraseFlg;
    }
}
