/*
 * Immutable request holding the three setting flags under field names equal to the JSON keys
 * SettingDTO reads. Values are stored as given, with no checks.
 */
package vn.com.calsazo.androidapp.model;

public final class SettingRequest {
    private final int jido_tsuch_siyo_flg;
    private final int msg_tsuch_siyo_flg;
    private final int oshirase_tsuch_siyo_flg;

    /**
     * The argument order jido, oshirase, msg matches SettingDTO's constructor, so values can be
     * passed straight across.
     */
    public SettingRequest(int jido, int oshirase, int msg) {
        this.jido_tsuch_siyo_flg = jido;
        this.oshirase_tsuch_siyo_flg = oshirase;
        this.msg_tsuch_siyo_flg = msg;
    }

    public final int getJido_tsuch_siyo_flg() {
        return this.jido_tsuch_siyo_flg;
    }

    public final int getMsg_tsuch_siyo_flg() {
        return this.msg_tsuch_siyo_flg;
    }

    public final int getOshirase_tsuch_siyo_flg() {
        return this.oshirase_tsuch_siyo_flg;
    }
}
