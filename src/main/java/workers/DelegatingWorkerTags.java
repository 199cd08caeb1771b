package workers;

import androidx.work.Logger;

/** Log tag of the constraint-tracking worker. */
public final class DelegatingWorkerTags {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private DelegatingWorkerTags() {}
}
