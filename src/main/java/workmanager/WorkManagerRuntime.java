package workmanager;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

/** The WorkManager parts a delegating worker reads: the work database and the constraint trackers' host. */
public final class WorkManagerRuntime {
    public final WorkManagerImpl workManager;

    public WorkManagerRuntime(WorkManagerImpl workManager) {
        this.workManager = workManager;
    }

    public static WorkManagerRuntime getInstance(Context context) {
        return new WorkManagerRuntime(WorkManagerImpl.getInstance(context));
    }

    public WorkDatabase getDatabase() {
        return workManager.getWorkDatabase();
    }

    public WorkManagerImpl getTrackers() {
        return workManager;
    }
}
