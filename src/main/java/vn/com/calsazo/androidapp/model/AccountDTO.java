/*
 * Holds account and display settings read from JSON through Gson SerializedName keys, and keeps
 * message and notice flags that change at runtime. The no-argument constructor fills every field
 * with its default, so keys missing from the JSON keep those defaults, while an explicit JSON null
 * still stores null. Each of the three Integer update methods posts a MessageState on the default
 * EventBus before storing its flag. handleRootUrl cuts rootUrl down to its path part.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.text.StringsKt;

import java.util.List;

import app.common.ErrorReporter;
import app.common.AppLogger;

import app.chat.MessageState;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountDTO {

    @SerializedName("sight_nms")
    private String sightNms;
    @SerializedName("seito_sight_key_color_kbn")
    private String sightKeyColor;
    @SerializedName("psschool_logo_sp_fl_pass_url")
    private String sighLogoUrl;
    @SerializedName("seito_nms")
    private String seitoNms;
    @SerializedName("tsuch_sk_id")
    private int tsuchId;
    @SerializedName("root_url")
    private String rootUrl;
    @SerializedName("psmypage_root_url")
    private String myPagRootUrl;
    @SerializedName("msg_siyo_flg")
    private int msgSiyo;
    @SerializedName("psmsg_dsp_flg")
    private int msgDsp;
    @SerializedName("psmsg_soushin_sk_kbn")
    private String msgSoushinSk;
    /**
     * Boxed so that it can be null; the no-argument constructor leaves it null.
     */
    @SerializedName("psmidoku_tsuch_ari_flg")
    private Integer midokuTsuchAriFlg;
    @SerializedName("jido_tsuch_kidoku_flg")
    private int jido;
    @SerializedName("oshirase_kidoku_flg")
    private int oshirase;
    @SerializedName("msg_kidoku_flg")
    private int msgKidoku;
    @SerializedName("psmsg_send_flg")
    private int msgSend;
    @SerializedName("psprivacy_policy_text_dsp_flg")
    private int privacyText;
    @SerializedName("psqr_cd_tanmatsu_siyo_flg")
    private int qrCdTanmatsuSiyoFlg;

    public AccountDTO() {
        // 131071 is 0x1FFFF, with all 17 mask bits set, so every field takes its default. Strings
        // become empty except msgSoushinSk, which stays null. midokuTsuchAriFlg is null, jido,
        // oshirase and msgKidoku are 1, and every other int is 0.
        this(null, null, null, null, 0, null, null, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 131071, null);
    }

    public AccountDTO(String sightNms, String sightKeyColor, String sighLogoUrl, String seitoNms, int tsuchId, String rootUrl, String myPagRootUrl, int msgSiyo, int msgDsp, String msgSoushinSk, Integer midokuTsuchAriFlg, int jido, int oshirase, int msgKidoku, int msgSend, int privacyText, int qrCdTanmatsuSiyoFlg) {
        // sighLogoUrl, msgSoushinSk and midokuTsuchAriFlg are not checked and may be null.
        ErrorReporter.checkNotNull(sightNms, "sightNms");
        ErrorReporter.checkNotNull(sightKeyColor, "sightKeyColor");
        ErrorReporter.checkNotNull(seitoNms, "seitoNms");
        ErrorReporter.checkNotNull(rootUrl, "rootUrl");
        ErrorReporter.checkNotNull(myPagRootUrl, "myPagRootUrl");
        this.sightNms = sightNms;
        this.sightKeyColor = sightKeyColor;
        this.sighLogoUrl = sighLogoUrl;
        this.seitoNms = seitoNms;
        this.tsuchId = tsuchId;
        this.rootUrl = rootUrl;
        this.myPagRootUrl = myPagRootUrl;
        this.msgSiyo = msgSiyo;
        this.msgDsp = msgDsp;
        this.msgSoushinSk = msgSoushinSk;
        this.midokuTsuchAriFlg = midokuTsuchAriFlg;
        this.jido = jido;
        this.oshirase = oshirase;
        this.msgKidoku = msgKidoku;
        this.msgSend = msgSend;
        this.privacyText = privacyText;
        this.qrCdTanmatsuSiyoFlg = qrCdTanmatsuSiyoFlg;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AccountDTO(String sightNms, String sightKeyColor, String sighLogoUrl, String seitoNms, int tsuchId, String rootUrl, String myPagRootUrl, int msgSiyo, int msgDsp, String msgSoushinSk, Integer midokuTsuchAriFlg, int jido, int oshirase, int msgKidoku, int msgSend, int privacyText, int qrCdTanmatsuSiyoFlg, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x800 keeps every argument except jido, which becomes 1 instead of the
        // value passed.
        this((mask & 1) != 0 ? "" : sightNms, (mask & 2) != 0 ? "" : sightKeyColor, (mask & 4) != 0 ? "" : sighLogoUrl, (mask & 8) != 0 ? "" : seitoNms,
                (mask & 0x10) != 0 ? 0 : tsuchId, (mask & 0x20) != 0 ? "" : rootUrl, (mask & 0x40) == 0 ? myPagRootUrl : "",
                (mask & 0x80) != 0 ? 0 : msgSiyo, (mask & 0x100) != 0 ? 0 : msgDsp, (mask & 0x200) != 0 ? null : msgSoushinSk,
                (mask & 0x400) == 0 ? midokuTsuchAriFlg : null, (mask & 0x800) != 0 ? 1 : jido, (mask & 0x1000) != 0 ? 1 : oshirase,
                (mask & 0x2000) == 0 ? msgKidoku : 1, (mask & 0x4000) != 0 ? 0 : msgSend, (mask & 0x8000) != 0 ? 0 : privacyText,
                (mask & 0x10000) != 0 ? 0 : qrCdTanmatsuSiyoFlg);
    }

    public final AccountDTO copyAccount() {
        // Goes through the checking constructor. Every field is a String, Integer or int, so the
        // copy shares no changeable state with this object.
        return new AccountDTO(this.sightNms, this.sightKeyColor, this.sighLogoUrl, this.seitoNms, this.tsuchId, this.rootUrl, this.myPagRootUrl, this.msgSiyo, this.msgDsp, this.msgSoushinSk, this.midokuTsuchAriFlg, this.jido, this.oshirase, this.msgKidoku, this.msgSend, this.privacyText, this.qrCdTanmatsuSiyoFlg);
    }

    public final int getJido() {
        return this.jido;
    }

    public final Integer getMidokuTsuchAriFlg() {
        return this.midokuTsuchAriFlg;
    }

    public final int getMsgDsp() {
        return this.msgDsp;
    }

    public final int getMsgKidoku() {
        return this.msgKidoku;
    }

    public final int getMsgSend() {
        return this.msgSend;
    }

    public final int getMsgSiyo() {
        return this.msgSiyo;
    }

    public final String getMsgSoushinSk() {
        return this.msgSoushinSk;
    }

    public final String getMyPagRootUrl() {
        return this.myPagRootUrl;
    }

    public final int getOshirase() {
        return this.oshirase;
    }

    public final int getPrivacyText() {
        return this.privacyText;
    }

    public final int getQrCdTanmatsuSiyoFlg() {
        return this.qrCdTanmatsuSiyoFlg;
    }

    public final String getRootUrl() {
        return this.rootUrl;
    }

    public final String getSeitoNms() {
        return this.seitoNms;
    }

    public final String getSighLogoUrl() {
        return this.sighLogoUrl;
    }

    public final String getSightKeyColor() {
        return this.sightKeyColor;
    }

    public final String getSightNms() {
        return this.sightNms;
    }

    public final int getTsuchId() {
        return this.tsuchId;
    }

    // Keeps the path part of the root url (segments from index 3, without the last one)
    // and returns the previous full url.
    public final String handleRootUrl() {
        // The full url is kept in this local because the field is overwritten below and this value
        // is what the method returns.
        String rootUrl = this.rootUrl;
        boolean hasSlash = StringsKt.contains(rootUrl, "/", false);
        String path = "";
        if (hasSlash && StringsKt.split(this.rootUrl, new String[]{"/"}, false, 0).size() > 3) {
            List list = StringsKt.split(this.rootUrl, new String[]{"/"}, false, 0);
            int size = list.size();
            for (int index = 0; index < size; index++) {
                StringBuilder builder;
                if (index == 3) {
                    builder = new StringBuilder();
                    builder.append(path);
                } else {
                    if (index <= 3 || index >= list.size() - 1) {
                        continue;
                    }
                    builder = new StringBuilder();
                    builder.append(path);
                    builder.append('/');
                }
                path = builder.append((String) list.get(index)).toString();
            }
        }
        this.rootUrl = path;
        AppLogger.log("Part host url: " + this.rootUrl);
        AppLogger.log("Root host url: " + rootUrl);
        return rootUrl;
    }

    public final void setJido(int jido) {
        this.jido = jido;
    }

    public final void setMidokuTsuchAriFlg(Integer midokuTsuchAriFlg) {
        this.midokuTsuchAriFlg = midokuTsuchAriFlg;
    }

    public final void setMsgDsp(int msgDsp) {
        this.msgDsp = msgDsp;
    }

    public final void setMsgKidoku(int msgKidoku) {
        this.msgKidoku = msgKidoku;
    }

    public final void setMsgSend(int msgSend) {
        this.msgSend = msgSend;
    }

    public final void setMsgSiyo(int msgSiyo) {
        this.msgSiyo = msgSiyo;
    }

    public final void setMsgSoushinSk(String msgSoushinSk) {
        this.msgSoushinSk = msgSoushinSk;
    }

    public final void setMyPagRootUrl(String myPagRootUrl) {
        ErrorReporter.checkNotNull(myPagRootUrl, "<set-?>");
        this.myPagRootUrl = myPagRootUrl;
    }

    public final void setOshirase(int oshirase) {
        this.oshirase = oshirase;
    }

    public final void setPrivacyText(int privacyText) {
        this.privacyText = privacyText;
    }

    public final void setQrCdTanmatsuSiyoFlg(int qrCdTanmatsuSiyoFlg) {
        this.qrCdTanmatsuSiyoFlg = qrCdTanmatsuSiyoFlg;
    }

    public final void setRootUrl(String rootUrl) {
        ErrorReporter.checkNotNull(rootUrl, "<set-?>");
        this.rootUrl = rootUrl;
    }

    public final void setSeitoNms(String seitoNms) {
        ErrorReporter.checkNotNull(seitoNms, "<set-?>");
        this.seitoNms = seitoNms;
    }

    public final void setSighLogoUrl(String sighLogoUrl) {
        this.sighLogoUrl = sighLogoUrl;
    }

    public final void setSightKeyColor(String sightKeyColor) {
        ErrorReporter.checkNotNull(sightKeyColor, "<set-?>");
        this.sightKeyColor = sightKeyColor;
    }

    public final void setSightNms(String sightNms) {
        ErrorReporter.checkNotNull(sightNms, "<set-?>");
        this.sightNms = sightNms;
    }

    public final void setTsuchId(int tsuchId) {
        this.tsuchId = tsuchId;
    }

    /**
     * A null argument is ignored: nothing is logged or posted and jido keeps its value.
     */
    public final void updateJidoFlg(Integer it) {
        if(it != null) {
            it.intValue();
            AppLogger.log("jido flag update: " + it);
            MessageState state = new MessageState();
            // unread is true only when the new value is 1 and oshirase is already 1. A subscriber
            // called synchronously by post still sees the old jido.
            state.unread = it.intValue() == 1 && this.oshirase == 1;
            state.userId = it;
            EventBus.getDefault().post(state);
            this.jido = it;
        }

    }

    public final void updateMsgFlg(Integer it) {
        if(it != null) {
            it.intValue();
            AppLogger.log("msg flag update: " + it);
            MessageState state = new MessageState();
            // pinned follows the new value alone; no other flag is consulted.
            state.pinned = it.intValue() == 1;
            EventBus.getDefault().post(state);
            this.msgKidoku = it;
        }

    }

    public final void updateMsgSendFlg() {
        // msgSend receives the value msgSiyo had before this call. msgSiyo then becomes 1 only
        // when msgDsp is 1 and is otherwise left alone. Example: msgSiyo 0 and msgDsp 1 give
        // msgSend 0 and msgSiyo 1.
        this.msgSend = this.msgSiyo;
        int msgDsp = this.msgDsp;
        if(msgDsp == 1) {
            this.msgSiyo = msgDsp;
        }

    }

    public final void updateOshirasheFlg(Integer it) {
        if(it != null) {
            it.intValue();
            AppLogger.log("oshirase flag update: " + it);
            MessageState state = new MessageState();
            // Mirrors updateJidoFlg: unread needs the new value and jido both to be 1, and the
            // value goes into roomId rather than userId.
            state.unread = it.intValue() == 1 && this.jido == 1;
            state.roomId = it;
            EventBus.getDefault().post(state);
            this.oshirase = it;
        }

    }
}
