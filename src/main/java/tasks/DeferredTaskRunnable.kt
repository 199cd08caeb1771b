/*
 * Runs one of many small deferred jobs, chosen by the integer y, against the object z. Each branch
 * casts z to the type it needs, so y and z must be paired correctly or the cast throws
 * ClassCastException. Values 0 through 25 each have their own branch, and any other value falls to
 * a final branch that resets a badge flag. The branches share no fields with each other; any
 * locking comes from the target's own locks, taken inside the branch. Branch 10 resets table flags
 * under two nested locks, and branch 14 runs a pool cleanup loop that keeps the calling thread
 * busy until the pool has no connections left.
 */
package tasks

import analytics.AnalyticsEvent
import analytics.PlaybackAnalytics
import android.app.Activity
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import android.widget.TabHost
import androidx.activity.ComponentActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentTabHost
import androidx.viewpager.widget.ViewPager
import androidx.work.Logger
import workers.ConstraintTrackingWorker
import androidx.work.ListenableWorker
import db.BaseFragment2
import codec.CodecCallbackState
import constraints.ConstraintsTracker
import dispatch.TaskQueue
import app.chat.BadgeManager
import app.chat.MessageState
import okhttp3.internal.Util
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadPoolExecutor
import jp.ptsc.mypage.R
import app.json.JsonParser
import listener.ListenerEntry
import listener.ResultListener
import platform.RuntimeConfig
import player.PlaybackTask
import player.PlayerTaskRunnable
import player.SurfaceOwner
import pool.IdleConnectionPool
import pool.PooledConnection
import app.notice3.ChatFragment
import app.notice3.ConnectionErrorFragment
import app.notice3.AccountListFragment
import app.notice3.InitFragment
import app.notice3.MyPageFragment
import app.notice3.NoticeListFragment2
import app.notice3.ResetPasswordFragment
import app.notice3.QrCodeFragment
import app.notice3.SettingsFragment
import app.notice3.TabClickListener
import app.notice3.TabClickListener2
import app.notice3.WebChatFragment
import app.notice3.WebViewFragment
import service.DeferredAction
import service.ServiceClient
import service.SyncTarget
import session.SessionHost
import state.PendingState
import sync.SyncCoordinator
import org.greenrobot.eventbus.EventBus
import tasks.IndexedRunnable
import tracker.InvalidationState
import app.common.AppLogger
import video.SurfaceHolderView
import app.notice2.AccountViewModel
import app.notice2.ChatViewModel
import app.notice2.LoginCallback
import app.notice2.SettingViewModel
import vn.com.calsazo.androidapp.model.DataDTO
import vn.com.calsazo.androidapp.model.MessageDTO
import vn.com.calsazo.androidapp.model.PasswordResetRequest
import vn.com.calsazo.androidapp.ui.ErrorNetworkActivity
import vn.com.calsazo.androidapp.ui.MainTabHostHasMessageActivity
import vn.com.calsazo.androidapp.ui.MainTabHostNoMessageActivity
import vn.com.calsazo.androidapp.view.FieldLoginEditText
import workers.DelegatingWorkerTags
import workmanager.WorkManagerRuntime

/**
 * Runs one of several deferred tasks, selected by [y], against the target [z].
 */
class DeferredTaskRunnable(
    @JvmField val y: Int,
    @JvmField val z: Any
) : Runnable {

    /**
     * Used by branch 10. It takes state.lock first and then the tableState monitor inside it, so
     * any other code that holds both must take them in this same order or two threads can
     * deadlock. While both are held, initialized drops to false, every entry of triggerStates
     * becomes false and needsSync is set. A reader holding state.lock therefore never sees these
     * flags half reset.
     */
    private fun resetTableState() {
        val state = z as InvalidationState
        synchronized(state.lock) {
            state.initialized = false
            val tableState = state.tableState
            synchronized(tableState) {
                Arrays.fill(tableState.triggerStates, false)
                tableState.needsSync = true
            }
        }
    }

    /**
     * Evicts idle connections and waits until the next one may expire; stops once nothing is left to watch.
     */
    private fun runCleanup() {
        val pool = z as IdleConnectionPool
        val executor: ThreadPoolExecutor = IdleConnectionPool.executor
        // Each pass scans the pool under its lock and then takes one of three paths. It evicts one
        // connection and rescans at once, or it returns, or it sleeps until the earliest moment an
        // idle connection could outlive keepAliveNanos. The call only returns once a scan finds no
        // connections at all.
        while (true) {
            // One timestamp per pass, so every connection's idle time is measured against the same
            // instant, and the wait computed from it lines up with that instant.
            val nanoTime = System.nanoTime()
            var waitNanos = 0L
            var longestIdle: PooledConnection? = null
            var evict = false
            synchronized(pool) {
                var longestIdleNanos = Long.MIN_VALUE
                var idleCount = 0
                var inUseCount = 0
                for (connection in pool.connections as ArrayDeque<PooledConnection>) {
                    // A connection with a positive allocationCount is counted as in use and never
                    // becomes the eviction candidate, however long ago its idleAtNanos was set.
                    if (pool.allocationCount(connection, nanoTime) > 0) {
                        inUseCount++
                        continue
                    }
                    idleCount++
                    val idleNanos = nanoTime - connection.idleAtNanos
                    // Keeps the connection that has been idle longest. Because the comparison is
                    // strict, a tie goes to the first such connection in deque order.
                    if (idleNanos > longestIdleNanos) {
                        longestIdle = connection
                        longestIdleNanos = idleNanos
                    }
                }
                waitNanos = pool.keepAliveNanos
                // No eviction happens while the oldest idle connection is younger than
                // keepAliveNanos and the idle count is within maxIdleConnections. For example,
                // with keepAliveNanos at 300 s, an oldest idle time of 120 s, 2 idle connections
                // and a limit of 5, the wait becomes 180 s, the moment that connection would
                // expire.
                if (longestIdleNanos < waitNanos && idleCount <= pool.maxIdleConnections) {
                    if (idleCount > 0) {
                        waitNanos -= longestIdleNanos
                    } else if (inUseCount == 0) {
                        // With nothing idle and nothing in use, the cleanup flag is cleared while
                        // the pool lock is still held, and -1 tells the loop to stop. If
                        // connections are in use but none are idle, waitNanos keeps the full
                        // keepAliveNanos and the loop checks again after that.
                        pool.cleanupRunning = false
                        waitNanos = -1L
                    }
                } else {
                    // Either the oldest idle connection has reached keepAliveNanos, or there are
                    // more idle connections than allowed. Only that single oldest connection is
                    // removed per pass; the loop repeats to catch any others.
                    pool.connections.remove(longestIdle)
                    evict = true
                }
            }
            if (evict) {
                // The socket is closed after the pool lock has been released, so closing does not
                // hold up other threads that need the pool. The zero wait then sends the loop
                // straight into a fresh scan.
                Util.closeQuietly(longestIdle!!.socket)
                waitNanos = 0L
            }
            if (waitNanos == -1L) {
                return
            }
            if (waitNanos > 0L) {
                // Object.wait takes whole milliseconds plus a nanosecond remainder below one
                // million. For example, 1,500,000,123 ns splits into 1500 ms and 123 ns.
                val millis = waitNanos / 1000000L
                val nanos = waitNanos - 1000000L * millis
                // wait has to be called while holding the pool's own monitor, which it releases
                // while sleeping. A notify on the pool or an interrupt ends the wait early; the
                // next pass then rescans as usual.
                synchronized(pool) {
                    val nanosInt = nanos.toInt()
                    try {
                        (pool as java.lang.Object).wait(millis, nanosInt)
                    } catch (e: InterruptedException) {
                    }
                }
            }
        }
    }

    override fun run() {
        when (y) {
            // Marks the activity's options menu as changed; the framework rebuilds the menu
            // afterwards rather than inside this call.
            0 -> {
                (z as ComponentActivity).invalidateOptionsMenu()
            }
            1 -> {
                val task = z as PlaybackTask
                val c1 = RuntimeConfig.flags
                // The task executes synchronously on whatever thread invoked this runnable.
                task.execute()
            }
            2 -> {
                val collector = z as PlaybackAnalytics
                val eventTime = collector.createEventTime()
                // The event is sent before the listener set is released, so listeners still
                // registered at that point can receive it.
                collector.sendEvent(eventTime, 1028, AnalyticsEvent(eventTime, 1))
                collector.listeners.release()
            }
            3 -> {
                val entry = z as ListenerEntry
                // The released flag makes a repeated run a no-op. As a result, onReleased fires at
                // most once per entry, and the entry is removed from its owner's list only once.
                if (!entry.released) {
                    val callback = entry.callback
                    // The callback is optional; with none set, the entry is still removed and
                    // marked released.
                    callback?.onReleased(entry.listener)
                    entry.owner.entries.remove(entry)
                    entry.released = true
                }
            }
            // Delivers a null result, so the listener has to accept null.
            4 -> {
                (z as ResultListener).onResult(null)
            }
            5 -> {
                val callbackState = z as CodecCallbackState
                // Everything happens under callbackState.lock, and a state that is already shut
                // down ignores the run entirely.
                synchronized(callbackState.lock) {
                    if (!callbackState.shutDown) {
                        // Each run consumes one pending flush. A count of 2 becomes 1 and nothing
                        // else happens. A count of 1 becomes 0 and flush runs. A count of 0
                        // becomes -1, and an IllegalStateException is stored as pendingException
                        // instead.
                        callbackState.pendingFlushCount -= 1L
                        val l1 = callbackState.pendingFlushCount
                        if (l1 <= 0L) {
                            if (l1 < 0L) {
                                val e = IllegalStateException()
                                // This re-enters a monitor the thread already holds, which Java
                                // monitors allow without blocking.
                                synchronized(callbackState.lock) {
                                    callbackState.pendingException = e
                                }
                            } else {
                                callbackState.flush()
                            }
                        }
                    }
                }
            }
            6 -> {
                val view = z as SurfaceHolderView
                val surface: Surface? = view.surface
                // Players are pointed away from the surface before it is released. Without a
                // surface there is nothing to detach, but a texture on its own is still released
                // below.
                if (surface != null) {
                    for (owner in view.surfaceListeners as CopyOnWriteArrayList<SurfaceOwner>) {
                        owner.player.setOutputSurface(null)
                    }
                }
                val texture: SurfaceTexture? = view.surfaceTexture
                texture?.release()
                surface?.release()
                // Both fields are cleared, so a later run finds nothing and releases nothing a
                // second time.
                view.surfaceTexture = null
                view.surface = null
            }
            7 -> {
                val client = z as ServiceClient
                val k1 = client.connection
                // Unbinds only while a connection is held and clears it afterwards, so running
                // this twice does not unbind the same connection again.
                if (k1 != null) {
                    client.context.unbindService(k1)
                    client.connection = null
                }
                // Callbacks are cleared whether or not a connection existed.
                client.state.callbacks.clear()
            }
            8 -> {
                // Enters and leaves the target's lock with nothing inside, so the call returns
                // only after any thread holding that lock has let it go.
                synchronized((z as SyncTarget).lock) {}
            }
            9 -> {
                (z as DeferredAction).perform()
            }
            10 -> {
                resetTableState()
            }
            11 -> {
                val worker = z as ConstraintTrackingWorker
                // If the outer future has already been cancelled, the branch ends without setting
                // any result.
                if (!worker.future.isCancelled) {
                    var s: String? = null
                    // The delegate class name comes from the input data; a value that is not a
                    // String is treated as absent.
                    val o1 = worker.inputData.keyValueMap
                        .get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    if (o1 is String) {
                        s = o1
                    }
                    val logger = Logger.get()
                    // A missing or empty name logs an error and falls through to the failure
                    // result at the end of the branch.
                    if (s == null || s.length == 0) {
                        logger.error(DelegatingWorkerTags.TAG, "No worker to delegate to.")
                    } else {
                        worker.delegate = worker.workerFactory.createWorkerWithDefaultFallback(worker.applicationContext, s, worker.workerParameters)
                        // A null delegate is logged at debug level and also ends in the failure
                        // result below.
                        if (worker.delegate == null) {
                            logger.debug(DelegatingWorkerTags.TAG, "No worker to delegate to.")
                        } else {
                            val workManager = WorkManagerRuntime.getInstance(worker.applicationContext)
                            val workSpecDao = workManager.database.workSpecDao()
                            val s1 = worker.id.toString()
                            // The worker's own WorkSpec is looked up by its id; if none exists,
                            // the branch ends in failure.
                            val workSpec = workSpecDao.getWorkSpec(s1)
                            if (workSpec != null) {
                                val trackers = workManager.trackers
                                // The tracker is given only this one spec, so areAllConstraintsMet
                                // answers for this worker alone.
                                val tracker = ConstraintsTracker(trackers, worker)
                                tracker.replace(listOf(workSpec))
                                val s2 = worker.id.toString()
                                if (tracker.areAllConstraintsMet(s2)) {
                                    logger.debug(DelegatingWorkerTags.TAG, "Constraints met for delegate $s")
                                    try {
                                        val delegate = worker.delegate!!
                                        // With all constraints met, the delegate starts, and a
                                        // listener built from the worker and the start future is
                                        // attached on backgroundExecutor. The branch then returns
                                        // without setting the outer future itself.
                                        val startFuture = delegate.startWork()
                                        startFuture.addListener(
                                            IndexedRunnable(28, worker, startFuture),
                                            worker.backgroundExecutor
                                        )
                                        return
                                    } catch (e: Throwable) {
                                        val tag = DelegatingWorkerTags.TAG
                                        val s3 = "Delegated worker " + s + " threw exception in startWork."
                                        run {
                                            logger.debug(tag, s3, e)
                                        }
                                        // If startWork throws, the outcome is decided under
                                        // worker.lock: retry when areConstraintsUnmet is set,
                                        // failure otherwise.
                                        synchronized(worker.lock) {
                                            if (worker.areConstraintsUnmet) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                                worker.future.set(ListenableWorker.Result.retry())
                                            } else {
                                                worker.future.set(ListenableWorker.Result.failure())
                                            }
                                            return
                                        }
                                    }
                                }
                                // Reached only when the spec exists but not all constraints are
                                // met, so the outer future gets retry rather than failure.
                                logger.debug(
                                    DelegatingWorkerTags.TAG,
                                    "Constraints not met for delegate $s. Requesting retry."
                                )
                                worker.future.set(ListenableWorker.Result.retry())
                                return
                            }
                        }
                    }
                    val tag = DelegatingWorkerTags.TAG
                    // Every path that did not return earlier ends here. An empty name, a null
                    // delegate or a missing spec all resolve the future as failure.
                    worker.future.set(ListenableWorker.Result.failure())
                }
            }
            12 -> {
                val host = z as SessionHost
                // The work is handed to the host's executor instead of running here; that executor
                // must be a TaskQueue or the cast throws.
                val task = PlayerTaskRunnable(25, host)
                (host.executor as TaskQueue).enqueue(task)
            }
            13 -> {
                val coordinator = z as SyncCoordinator
                val m1 = SyncCoordinator.LOCK
                coordinator.schedule(false)
            }
            14 -> {
                runCleanup()
            }
            15 -> {
                val pendingState = z as PendingState
                pendingState.pending = false
            }
            16 -> {
                val chatViewModel = z as ChatViewModel
                chatViewModel.requested = false
            }
            17 -> {
                val fragment = z as InitFragment
                val dto1 = fragment.message
                // Login info loads only when the message, its data and the fragment's view model
                // are all present; any null ends the branch silently.
                if (dto1 != null) {
                    val data: DataDTO? = dto1.getData()
                    if (data != null) {
                        val tsuch_sk_id = data.getTsuch_sk_id()
                        val viewModel = fragment.viewModel as AccountViewModel?
                        if (viewModel != null) {
                            AccountViewModel.`loadLoginInfo$default`(viewModel, tsuch_sk_id, false, true, 2)
                        }
                    }
                }
            }
            18 -> {
                val fragment: BaseFragment2 = z as AccountListFragment
                val viewModel = fragment.viewModel as AccountViewModel?
                if (viewModel != null) {
                    AccountViewModel.`loadCurrentLoginInfo$default`(viewModel, false, false, 3)
                }
            }
            19 -> {
                val fragment = z as NoticeListFragment2
                // The pager is found by id and may be null, in which case nothing moves; otherwise
                // the first page is shown.
                val pager = fragment.findCachedView(R.id.viewPagerNotice) as ViewPager?
                pager?.setCurrentItem(0)
            }
            20 -> {
                // setup has to run before any addTab call. Every later step looks the host up
                // again by the same id.
                val activity = z as MainTabHostHasMessageActivity
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).setup(activity, activity.supportFragmentManager, android.R.id.tabcontent)
                val host = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val host1: TabHost = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val spec = host1.newTabSpec(MyPageFragment::class.java.simpleName)
                // Tabs are added in a fixed order, and the index passed to createTabIndicator
                // matches each tab's position: 0 MyPage, 1 Chat, 2 NoticeList, 3 QrCode, 4
                // Settings. After the tabs are added, index 2 is made current.
                host.addTab(activity.createTabIndicator(spec, 0), MyPageFragment::class.java, null)
                val host2 = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val host3: TabHost = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val spec1 = host3.newTabSpec(ChatFragment::class.java.simpleName)
                host2.addTab(activity.createTabIndicator(spec1, 1), ChatFragment::class.java, null)
                val host4 = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val host5: TabHost = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val spec2 = host5.newTabSpec(NoticeListFragment2::class.java.simpleName)
                host4.addTab(activity.createTabIndicator(spec2, 2), NoticeListFragment2::class.java, null)
                val host6 = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val host7: TabHost = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val spec3 = host7.newTabSpec(QrCodeFragment::class.java.simpleName)
                host6.addTab(activity.createTabIndicator(spec3, 3), QrCodeFragment::class.java, null)
                val host8 = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val host9: TabHost = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val bundle = Bundle()
                SettingsFragment().arguments = bundle
                val spec4 = host9.newTabSpec(SettingsFragment::class.java.simpleName)
                host8.addTab(activity.createTabIndicator(spec4, 4), SettingsFragment::class.java, null)
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).setCurrentTab(2)
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.setDividerDrawable(null)
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(0)
                    .setOnClickListener(TabClickListener(activity, 0))
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(1)
                    .setOnClickListener(TabClickListener(activity, 1))
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(2)
                    .setOnClickListener(TabClickListener(activity, 2))
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(3)
                    .setOnClickListener(TabClickListener(activity, 3))
                // Click listeners use the same indices as the tabs. The QrCode tab at index 3 is
                // hidden unless the account flag equals 1, but it has already received its
                // listener by then.
                if (activity.requireUserController().getAccount().getQrCdTanmatsuSiyoFlg() != 1) {
                    (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(3)
                        .visibility = 8
                }
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(4)
                    .setOnClickListener(TabClickListener(activity, 4))
                // The message extra is parsed as JSON, and a missing string parses from empty
                // text. Any parse exception is printed and leaves dto null, and that null is still
                // passed to selectTabForMessage.
                if (activity.intent.hasExtra("bundle_message_data")) {
                    var dto: MessageDTO? = null
                    try {
                        val extras: BaseBundle? = activity.intent.extras
                        val string = extras?.getString("bundle_message_data") ?: ""
                        dto = JsonParser.fromJson(MessageDTO::class.java, string) as MessageDTO?
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.selectTabForMessage(dto)
                }
            }
            21 -> {
                val activity = z as MainTabHostNoMessageActivity
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).setup(activity, activity.supportFragmentManager, android.R.id.tabcontent)
                // This layout has no Chat tab, so the indices shift: 0 MyPage, 1 NoticeList, 2
                // QrCode, 3 Settings, with index 1 made current.
                val host = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val host1: TabHost = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val spec = host1.newTabSpec(MyPageFragment::class.java.simpleName)
                host.addTab(activity.createTabIndicator(spec, 0), MyPageFragment::class.java, null)
                val host2 = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val host3: TabHost = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val spec1 = host3.newTabSpec(NoticeListFragment2::class.java.simpleName)
                host2.addTab(activity.createTabIndicator(spec1, 1), NoticeListFragment2::class.java, null)
                val host4 = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val host5: TabHost = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val spec2 = host5.newTabSpec(QrCodeFragment::class.java.simpleName)
                host4.addTab(activity.createTabIndicator(spec2, 2), QrCodeFragment::class.java, null)
                val host6 = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val host7: TabHost = activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost
                val bundle = Bundle()
                SettingsFragment().arguments = bundle
                val spec3 = host7.newTabSpec(SettingsFragment::class.java.simpleName)
                host6.addTab(activity.createTabIndicator(spec3, 3), SettingsFragment::class.java, null)
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).setCurrentTab(1)
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.setDividerDrawable(null)
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(0)
                    .setOnClickListener(TabClickListener2(activity, 0))
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(1)
                    .setOnClickListener(TabClickListener2(activity, 1))
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(2)
                    .setOnClickListener(TabClickListener2(activity, 2))
                // The QrCode tab at index 2 is hidden when the flag differs from 1. When the flag
                // equals 1, the check below widens the menu bar's side margins instead.
                if (activity.requireUserController().getAccount().getQrCdTanmatsuSiyoFlg() != 1) {
                    (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(2)
                        .visibility = 8
                }
                (activity.findViewOf(R.id.fragment_tab_host) as FragmentTabHost).tabWidget.getChildAt(3)
                    .setOnClickListener(TabClickListener2(activity, 3))
                if (activity.requireUserController().getAccount().getQrCdTanmatsuSiyoFlg() == 1) {
                    // The left and right margins become the _10sdp dimension truncated to whole
                    // pixels, while top and bottom stay as they were. The bar's layout params must
                    // be MarginLayoutParams for the cast to succeed.
                    val i7 = activity.resources.getDimension(R.dimen._10sdp).toInt()
                    val layoutParams: ViewGroup.LayoutParams =
                        (activity.findViewOf(R.id.viewMenuBar) as CardView).layoutParams
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(i7, params.topMargin, i7, params.bottomMargin)
                    (activity.findViewOf(R.id.viewMenuBar) as CardView).layoutParams = params
                }
                // Parsing works as in branch 20, including a null dto after a failure, but the
                // result goes to showMessageTab.
                if (activity.intent.hasExtra("bundle_message_data")) {
                    var dto: MessageDTO? = null
                    try {
                        val extras: BaseBundle? = activity.intent.extras
                        val string = extras?.getString("bundle_message_data") ?: ""
                        dto = JsonParser.fromJson(MessageDTO::class.java, string) as MessageDTO?
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.showMessageTab(dto)
                }
                (activity.findViewOf(R.id.viewMenuBar) as CardView).y
                (activity.findViewOf(R.id.viewMenuBar) as CardView).y
                (activity.findViewOf(R.id.viewMenuBar) as CardView).height
            }
            22 -> {
                val fragment = z as ConnectionErrorFragment
                // Loading is hidden before the check, so it disappears whether or not the device
                // is back online.
                fragment.hideLoading()
                var i1 = 1
                val s0: Activity? = fragment.activity
                if (s0 != null) {
                    val systemService = s0.getSystemService("connectivity")
                    val manager = systemService as ConnectivityManager
                    val networkCapabilities: NetworkCapabilities? =
                        manager.getNetworkCapabilities(manager.activeNetwork)
                    // Counting as online needs three things: an attached activity, active network
                    // capabilities that include the checked capability, and an active NetworkInfo
                    // reporting connected. Any one missing sets i1 to 0.
                    val i2 = if (networkCapabilities != null && networkCapabilities.hasCapability(16)) 1 else 0
                    val activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
                    if ((if (activeNetworkInfo != null && activeNetworkInfo.isConnected && i2 != 0) 1 else 0) != 1) {
                        i1 = 0
                    }
                } else {
                    i1 = 0
                }
                if (i1 != 0) {
                    val listener = fragment.viewModel
                    if (listener != null) {
                        // When online, the view model is treated as the ErrorNetworkActivity. A
                        // MessageState with muted set is posted on the default EventBus, and then
                        // that activity finishes.
                        val activity: Activity = listener as ErrorNetworkActivity
                        val event = MessageState()
                        event.muted = true
                        EventBus.getDefault().post(event)
                        activity.finish()
                    }
                }
            }
            23 -> {
                val fragment = z as ResetPasswordFragment
                val viewModel = fragment.viewModel as AccountViewModel?
                if (viewModel != null) {
                    // The three fields are read as text at the moment of the run, with no checks
                    // here, and sent together as one reset request.
                    val s1 = (fragment.getCachedView(R.id.edtSchoolId) as FieldLoginEditText).text.toString()
                    val s2 = (fragment.getCachedView(R.id.edtMemberId) as FieldLoginEditText).text.toString()
                    val s3 = (fragment.getCachedView(R.id.edtEmail) as FieldLoginEditText).text.toString()
                    val repository = viewModel.useCase
                    val request = PasswordResetRequest(s1, s2, s3)
                    AppLogger.log("Login: ".plus(JsonParser.toJson(request)))
                    // The API call is subscribed with a LoginCallback built from the view model;
                    // that callback handles the response.
                    viewModel.subscribeWithCallback(repository.api.resetPassword(request), LoginCallback(viewModel, 3))
                }
            }
            24 -> {
                val fragment = z as WebChatFragment
                fragment.loadWebPage()
            }
            25 -> {
                val fragment: BaseFragment2 = z as WebViewFragment
                val viewModel = fragment.viewModel as SettingViewModel?
                if (viewModel != null) {
                    // The id and the root URL are read from the current account on every run.
                    val rootUrl = fragment.getUserCtrl().getAccount().getRootUrl()
                    viewModel.fetchPolicy(fragment.getUserCtrl().getAccount().getTsuchId(), rootUrl)
                }
            }
            else -> {
                // Any y outside 0 to 25 lands here and requires z to be a BadgeManager; only its
                // initialized flag is cleared.
                val badgeManager = z as BadgeManager
                badgeManager.initialized = false
            }
        }
    }
}
