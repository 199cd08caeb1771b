package drm;

import source.PeriodId;

/** Listens to DRM session events. */
public interface DrmEventListener {
    void onSessionManagerError(int windowIndex, PeriodId periodId, Exception error);
}
