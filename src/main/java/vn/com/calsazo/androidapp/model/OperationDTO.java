/*
 * Holds three int flags that Gson reads from the "psmaintenance_flg", "psversion_up_flg" and
 * "psversion_warn_flg" keys, next to the BaseResponse fields. Each flag stays 0 when its key is
 * absent, and the setters accept any int with no range check.
 */
package vn.com.calsazo.androidapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Class: OperationDTO
 *
 * @property maintenance int
 * @property versionUp int
 * @property versionWarn int
 */
public final class OperationDTO extends BaseResponse {
    @SerializedName("psmaintenance_flg")
    private int maintenance;

    @SerializedName("psversion_up_flg")
    private int versionUp;

    @SerializedName("psversion_warn_flg")
    private int versionWarn;

    public final int getMaintenance() {
        return maintenance;
    }

    public final int getVersionUp() {
        return versionUp;
    }

    public final int getVersionWarn() {
        return versionWarn;
    }

    public final void setMaintenance(int i) {
        maintenance = i;
    }

    public final void setVersionUp(int i) {
        versionUp = i;
    }

    public final void setVersionWarn(int i) {
        versionWarn = i;
    }
}
