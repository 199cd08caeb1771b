/*
 * Holds one count that Gson reads from the "psmidoku_cnt" key; it stays 0 when the key is absent.
 */
package vn.com.calsazo.androidapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Class: CountNoticeDTO
 *
 * @property psmidokuCnt int
 */
public final class CountNoticeDTO extends BaseResponse {
    @SerializedName("psmidoku_cnt")
    private int psmidokuCnt;

    public final int getPsmidokuCnt() {
        return psmidokuCnt;
    }

    public final void setPsmidokuCnt(int unReadCount) {
        psmidokuCnt = unReadCount;
    }
}
