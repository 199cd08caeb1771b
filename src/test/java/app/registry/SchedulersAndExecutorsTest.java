/*
 * Checks the app's shared executors and schedulers under Robolectric. A scheduler task and a disk
 * task are awaited together, main-thread posts run when the main looper is idled, and a
 * TimestampAdjuster's offset is traced.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import app.concurrent.AppExecutors;
import app.thread.MainHandler;
import app.timing.TimestampAdjuster;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SchedulersAndExecutorsTest {
  @Test public void ioHolderRunsTasksAndExecutorsRunOnDiskAndMainThreads() throws Exception {
    assertSame(DefaultStoreHolder.instance, ModuleInitializer.handle);
    // The latch counts both the scheduler task and the disk task, so the await below waits for
    // both.
    CountDownLatch ran = new CountDownLatch(2);
    ModuleInitializer.handle.scheduleDirect(ran::countDown);
    AtomicReference<String> disk = new AtomicReference<>();
    AppExecutors.getInstance().executeOnDiskIO(() -> { disk.set(Thread.currentThread().getName()); ran.countDown(); });
    assertTrue(ran.await(5, TimeUnit.SECONDS));
    // The disk task runs on one of the executor's own threads, whose names start with
    // arch_disk_io_.
    assertTrue(disk.get().startsWith("arch_disk_io_"));

    AtomicReference<Boolean> onMain = new AtomicReference<>();
    AppExecutors.getInstance().postToMainThread(() -> onMain.set(AppExecutors.getInstance().isMainThread()));
    MainHandler.createHandler(Looper.getMainLooper()).post(() -> {});
    // Posts to the main looper do not run until it is idled; idle runs both queued posts before
    // the check.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Boolean.TRUE, onMain.get());

    TimestampAdjuster adjuster = new TimestampAdjuster(1000);
    // The first sample fixes the offset at 1000 − 5000 = −4000, so 5000 maps to 1000 and the next
    // sample, 6000, maps to 2000.
    assertEquals(1000, adjuster.adjustSampleTimestamp(5000));
    assertEquals(2000, adjuster.adjustSampleTimestamp(6000));
  }
}
