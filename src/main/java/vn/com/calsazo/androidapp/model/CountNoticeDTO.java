package vn.com.calsazo.androidapp.model;

import p8.b_2;

/**
 * Class: CountNoticeDTO
 *
 * @property psmidokuCnt int
 */
public final class CountNoticeDTO extends BaseResponse {
    /**
     * Stays 0 until set; the setter accepts any int, negatives included.
     */
    @b_2("psmidoku_cnt")
    private int psmidokuCnt;

    public final int getPsmidokuCnt() {
        return psmidokuCnt;
    }

    public final void setPsmidokuCnt(int unReadCount) {
        psmidokuCnt = unReadCount;
    }
}
