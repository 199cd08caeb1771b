/*
 * Hosts the main tab screen and drives it from EventBus MessageState events, which arrive on the
 * main thread only between onStart and onStop. An event can toggle the badge on tab index 1, or
 * carry message JSON that is parsed into a MessageDTO. That message picks a tab and refreshes the
 * fragment already shown. An event can also close the activity, or reattach the BadgeManager
 * singleton. Back presses are throttled through a shared timestamp and may open a leave dialog,
 * whose dismissal calls back into onDismissed.
 */
package vn.com.calsazo.androidapp.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TabHost
import android.widget.TextView
import tasks.DeferredTaskRunnable
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTabHost
import app.dialogs.DismissAction
import app.notice3.ChangePasswordFragment
import app.notice3.LoginFragment
import app.notice3.MyPageFragment
import app.notice3.NoticeListFragment2 as ListNoticeFragment
import db.BaseActivity
import db.BaseFragment as ClickGuard
import app.chat.ActionCallback
import app.chat.BadgeManager
import app.chat.MessageState
import jp.ptsc.mypage.R
import app.json.JsonParser
import app.media.MediaHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.common.ErrorReporter
import tracking.ScreenTracker
import vn.com.calsazo.androidapp.model.MessageDTO

class MainTabHostNoMessageActivity : BaseActivity(R.layout.main_tab_host_no_message_layout), ActionCallback {

    companion object {
        const val defaultTab = 0
        const val COMPANION = 0
    }

    /**
     * Views found by id, filled lazily by findViewOf and never cleared while the activity lives.
     */
    val viewCache = mutableMapOf<Int, View?>()

    override fun findViewOf(id: Int): View? {
        // A hit returns the cached view; a miss asks findViewById and stores only a non-null
        // result, so an id with no view is looked up again on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /** The framework's lookup, typed as this layout guarantees: the tab host's views are always there. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    override fun initContent() {
        val layout = findViewById<CardView>(R.id.viewMenuBar)
        // View.post runs the task on the main thread, and only once the menu bar is attached, so
        // it never runs during initContent itself.
        layout?.post(DeferredTaskRunnable(21, this))
    }

    /** お知らせ画面をリフレッシュする. */
    fun refreshNoticeFragment() {
        // The notice list is found by its class simple name used as tag; when that fragment is not
        // added, nothing happens.
        if (supportFragmentManager.findFragmentByTag(ListNoticeFragment::class.java.simpleName) != null) {
            val noticeFragment =
                supportFragmentManager.findFragmentByTag(ListNoticeFragment::class.java.simpleName) as ListNoticeFragment
            // A Handler built with no argument uses the current thread's looper, so the task runs
            // after the current main-thread message finishes.
            Handler().post(DeferredTaskRunnable(19, noticeFragment))
        }
    }

    /**
     * A null message does nothing. Kinds "0" and "3" target tab 0, kinds "1" and "2" target tab 1,
     * and any other kind changes no tab but still posts the state.
     */
    fun showMessageTab(g: MessageDTO?) {
        if (g != null) {
            val state = MessageState()
            state.message = g

            when (g.getData().getTsuch_kbn()) {
                "0" -> {
                    clearSubFragments()
                    // Switching tabs lets the tab host attach the fragment itself. When the tab is
                    // already current, the shown fragment is refreshed instead, but only if the
                    // current tab tag starts with the fragment's class name (case-sensitive).
                    if (findViewById<FragmentTabHost>(R.id.fragment_tab_host).getCurrentTab() != 0) {
                        findViewById<FragmentTabHost>(R.id.fragment_tab_host).setCurrentTab(0)
                    } else {
                        val currentTabTag = findViewById<FragmentTabHost>(R.id.fragment_tab_host).currentTabTag
                        if (currentTabTag.orEmpty().startsWith(MyPageFragment::class.java.simpleName, false)) {
                            val f = supportFragmentManager.findFragmentByTag(MyPageFragment::class.java.simpleName) as MyPageFragment?
                            f?.refreshMyPage()
                        }
                    }
                    // The notice list is refreshed as well, even though kind "0" targets the other
                    // tab.
                    refreshNoticeFragment()
                }
                "1" -> {
                    clearSubFragments()
                    if (findViewById<FragmentTabHost>(R.id.fragment_tab_host).getCurrentTab() != 1) {
                        findViewById<FragmentTabHost>(R.id.fragment_tab_host).setCurrentTab(1)
                    } else {
                        val currentTabTag = findViewById<FragmentTabHost>(R.id.fragment_tab_host).currentTabTag
                        if (currentTabTag.orEmpty().startsWith(ListNoticeFragment::class.java.simpleName, false)) {
                            val f = supportFragmentManager.findFragmentByTag(ListNoticeFragment::class.java.simpleName) as ListNoticeFragment?
                            f?.setupViewPager()
                        }
                    }
                }
                "2" -> {
                    clearSubFragments()
                    if (findViewById<FragmentTabHost>(R.id.fragment_tab_host).getCurrentTab() != 1) {
                        findViewById<FragmentTabHost>(R.id.fragment_tab_host).setCurrentTab(1)
                    } else {
                        val currentTabTag = findViewById<FragmentTabHost>(R.id.fragment_tab_host).currentTabTag
                        if (currentTabTag.orEmpty().startsWith(ListNoticeFragment::class.java.simpleName, false)) {
                            val f = supportFragmentManager.findFragmentByTag(ListNoticeFragment::class.java.simpleName) as ListNoticeFragment?
                            f?.setupViewPager()
                        }
                    }
                }
                "3" -> {
                    clearSubFragments()
                    if (findViewById<FragmentTabHost>(R.id.fragment_tab_host).getCurrentTab() != 0) {
                        findViewById<FragmentTabHost>(R.id.fragment_tab_host).setCurrentTab(0)
                    } else {
                        val currentTabTag = findViewById<FragmentTabHost>(R.id.fragment_tab_host).currentTabTag
                        if (currentTabTag.orEmpty().startsWith(MyPageFragment::class.java.simpleName, false)) {
                            val f = supportFragmentManager.findFragmentByTag(MyPageFragment::class.java.simpleName) as MyPageFragment?
                            f?.refreshMyPage()
                        }
                    }
                    // Only kind "3" stores its id in the user controller.
                    requireUserController().cachedCode = g.getData().getTsuch_id()
                    refreshNoticeFragment()
                }
            }
            // Delaying 800 ms lets the tab change and refresh posts above run first on the main
            // thread.
            Handler().postDelayed({ EventBus.getDefault().post(state) }, 800)
        }
    }

    fun setBadgeVisibility(host: FragmentTabHost?, index: Int, visible: Boolean) {
        // A null host or an index with no child gives a null view, so the call is then a no-op.
        val childAtAt = host?.tabWidget?.getChildAt(index)
        val badge = childAtAt?.findViewById<View>(R.id.badge)
        // INVISIBLE keeps the badge's space in the tab layout, so the tab does not resize.
        badge?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun createTabIndicator(spec: TabHost.TabSpec, index: Int): TabHost.TabSpec {
        val itemTapIcons = intArrayOf(R.attr.ic_tab_my_page, R.attr.ic_tab_notice, R.attr.ic_tab_qr_code, R.attr.ic_tab_config)
        // Indices 0 to 2 use their own icon and title, and every other index falls to entry 3. For
        // example, 3, 7 and -1 all give the config tab.
        val indexIcon = if (index in 0 until 3) index else 3
        val itemTapTitles = intArrayOf(R.string.tab_my_page, R.string.tab_notice, R.string.tab_qr_code, R.string.tab_config)
        val indexTitle = if (index in 0 until 3) index else 3
        // Inflating with a null parent ignores the root's layout params; setIndicator attaches the
        // view later.
        val v = LayoutInflater.from(this).inflate(R.layout.view_tab_item, null)
        val ivTabIcon = v.findViewById<ImageView>(R.id.image_view)
        // The icon attribute is resolved against the current theme to a resource id, which
        // getDrawable then loads.
        ivTabIcon!!.setImageDrawable(ContextCompat.getDrawable(this, ErrorReporter.resolveThemeColor(this, itemTapIcons[indexIcon])))
        val tvLabel = v.findViewById<TextView>(R.id.tvLableTab)
        tvLabel!!.text = getString(itemTapTitles[indexTitle])
        return spec.setIndicator(v)
    }

    override fun onSelected(specific: Int) {
    }

    override fun onDismissed() {
        // Calls the superclass directly, so a dismissed leave dialog skips this class's throttle
        // and dialog checks.
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            801 -> {
                val f = supportFragmentManager.findFragmentByTag(MyPageFragment::class.java.simpleName) as MyPageFragment
                // A result other than RESULT_OK is handed on as null data.
                f.handleFileResult(
                    if (resultCode == Activity.RESULT_OK) data else null
                )
            }
        }
        // Forwarding to super lets the fragment manager dispatch the result to fragments.
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onBackPressed() {
        // The timestamp is shared through ClickGuard, so any guarded action counts. For example,
        // after a recorded action at t=1000, a press at t=1300 is ignored, while one at t=1600 is
        // handled and becomes the new mark.
        if (System.currentTimeMillis() - ClickGuard.lastActionTime > 500) {
            ClickGuard.lastActionTime = System.currentTimeMillis()
            val naviId = requireUserController().getAccount().getTsuchId()
            // With id 0 and no login fragment, or with a change-password fragment shown, the
            // dialog gets a DismissAction instead of this activity as its callback.
            if ((naviId == 0 && supportFragmentManager.findFragmentByTag(LoginFragment::class.java.simpleName) == null) ||
                supportFragmentManager.findFragmentByTag(ChangePasswordFragment::class.java.simpleName) != null
            ) {
                MediaHelper.decoderFactory.showLeaveDialog(
                    this, DismissAction(
                        6,
                        this
                    )
                )
            } else {
                // With an empty back stack, the dialog uses this activity as callback, so
                // dismissing it reaches onDismissed; otherwise the default back pops one entry.
                if (requireFragmentManager().backStackEntryCount == 0) {
                    MediaHelper.decoderFactory.showLeaveDialog(this, this)
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        if (MediaHelper.activeDialog != null || MediaHelper.activeDialog?.isShowing != false) {
            // Drops the static dialog reference, so it no longer points at a dialog of this
            // activity.
            MediaHelper.activeDialog = null
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageState: MessageState?) {
        // The badge on tab index 1 follows unread: true sets it INVISIBLE, false sets it VISIBLE,
        // and null leaves it unchanged.
        if (messageState != null && messageState.unread != null) {
            when (messageState.unread) {
                true -> {
                    setBadgeVisibility(findViewById<FragmentTabHost>(R.id.fragment_tab_host), 1, false)
                }
                else -> {
                    setBadgeVisibility(findViewById<FragmentTabHost>(R.id.fragment_tab_host), 1, true)
                }
            }
        }
        if (messageState != null && messageState.text != null) {
            var message: MessageDTO? = null
            // A parse failure is printed and leaves message null, so showMessageTab then does
            // nothing.
            try {
                message = JsonParser.fromJson(MessageDTO::class.java, messageState.text)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showMessageTab(message)
        }
        if (messageState != null && messageState.selected != null) {
            // Any non-null selected value, true or false, closes the activity.
            finish()
        }
        if (messageState != null && messageState.deleted != null && (messageState?.deleted ?: false)) {
            // The singleton is created on first need and then attached with this activity and the
            // current user controller.
            BadgeManager.instance = BadgeManager.instance ?: BadgeManager()
            (BadgeManager.instance ?: BadgeManager()).attach(this, requireUserController(), null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this screen's simple class name as the current screen each time it comes to the
        // foreground.
        ScreenTracker.currentScreen = MainTabHostNoMessageActivity::class.java.simpleName
    }

    override fun onStart() {
        super.onStart()
        try {
            // EventBus throws if the same subscriber registers twice; that is printed and ignored,
            // which keeps it paired with the unregister in onStop.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
