package drm;

import source.PeriodId;

/** Dispatches DRM session events of one period. */
public final class DrmEventDispatcher {
    public final int windowIndex;
    public final PeriodId periodId;

    public DrmEventDispatcher(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
