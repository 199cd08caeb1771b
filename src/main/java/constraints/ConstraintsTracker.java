/*
 * Wraps a WorkConstraintsTracker built from the work manager's application context and task
 * executor, passing constraint changes on to the given callback.
 */
package constraints;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

/** Tracks the constraints of the given work specs and reports to the callback. */
public final class ConstraintsTracker {
    public final WorkConstraintsTracker tracker;

    public ConstraintsTracker(WorkManagerImpl workManager, WorkConstraintsCallback callback) {
        this.tracker = new WorkConstraintsTracker(workManager.getApplicationContext(), workManager.getWorkTaskExecutor(), callback);
    }

    public void replace(Iterable<WorkSpec> workSpecs) {
        // Call this before areAllConstraintsMet; the specs passed here are the ones that check
        // answers for.
        tracker.replace(workSpecs);
    }

    public boolean areAllConstraintsMet(String workSpecId) {
        return tracker.areAllConstraintsMet(workSpecId);
    }
}
