/*
 * Hosts a four-tab fragment screen (my page, chat, notice list, QR code) and routes incoming push
 * message events to the right tab. initViews builds the tabs and uses each fragment class's simple
 * name as its tag, and the other methods look fragments up again by those tags to refresh them.
 * While started, the activity is subscribed to EventBus. onMessageEvent toggles tab badges, parses
 * a pushed JSON payload into a MessageDTO and hands it to selectTabForMessage. That method
 * switches tab, refreshes the shown fragment and re-posts the message as a MessageState 800 ms
 * later. Back presses are debounced and may open a leave dialog.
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
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTabHost
import tasks.DeferredTaskRunnable
import app.common.ErrorReporter
import app.notice3.ChangePasswordFragment
import app.notice3.ChatFragment
import app.notice3.LoginFragment
import app.notice3.MyPageFragment
import app.notice3.QrCodeFragment
import app.notice3.NoticeListFragment2 as ListNoticeFragment
import app.chat.ActionCallback
import app.chat.BadgeManager
import app.chat.MessageState
import db.BaseActivity
import db.BaseFragment
import app.media.MediaHelper as DialogUtils
import jp.ptsc.mypage.R
import app.json.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.ScreenTracker
import vn.com.calsazo.androidapp.model.MessageDTO

//リモートプッシュからのデータ取得用
class MainTabHostHasMessageActivity: BaseActivity(R.layout.main_tab_host_has_message_layout),
    ActionCallback {

    companion object {
        /**
         * Tab index selected after the tabs are rebuilt; 0 is the MyPageFragment tab.
         */
        const val initialTab = 0
    }

    /**
     * Memo of findViewById results keyed by view id, kept for the activity's lifetime.
     */
    val viewCache = mutableMapOf<Int, View?>()

    override fun findViewOf(id: Int): View? {
        // Only non-null lookups are cached, because also runs only on a found view, so an id with
        // no view is searched again on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun initContent() {
        (findViewOf(R.id.viewMenuBar) as CardView?)?.post(DeferredTaskRunnable(20, this))
    }

    fun initViews() {
        (findViewOf(R.id.viewMenuBar) as CardView?)?.post {
            (findViewOf(R.id.fragment_tab_host) as FragmentTabHost?)?.apply {
                // Tabs load their fragments into content_container through the activity's support
                // fragment manager.
                setup(this@MainTabHostHasMessageActivity, supportFragmentManager,
                    R.id.content_container)
                // Clearing first keeps a repeated initViews call from appending a second set of
                // tabs.
                clearAllTabs()
                // Array order fixes the tab indices used everywhere else: 0 MyPage, 1 Chat, 2
                // notice list, 3 QR code; the second element is the fragment arguments, null for
                // all four.
                arrayOf(
                    Pair(MyPageFragment::class.java, null),
                    Pair(ChatFragment::class.java, null),
                    Pair(ListNoticeFragment::class.java, null),
                    Pair(QrCodeFragment::class.java, null))
                    .forEachIndexed { index, pair ->
                        val className = pair.first.simpleName
                        // The tag is the class simple name, so the notice list tab is tagged
                        // NoticeListFragment2 (the real class behind the import alias), matching
                        // later findFragmentByTag calls.
                        addTab(createTabIndicator(newTabSpec(className), index),
                            pair.first, pair.second)
                    }

                // Badges start hidden on the first three tabs; onMessageEvent shows them later.
                setTabBadgeVisible(this, 0, false)
                setTabBadgeVisible(this, 1, false)
                setTabBadgeVisible(this, 2, false)
                currentTab = initialTab
            }
        }
    }

    /**
     * A null message does nothing; any other message also gets its MessageState broadcast, even
     * when tsuch_kbn matches no branch and no tab changes.
     */
    fun selectTabForMessage(message: MessageDTO?) {
        message?.let {
            var messageState = MessageState()
            messageState.message = message
            // Kinds "1" and "2" both go to the notice list tab (2), "3" to chat (1) and "0" to my
            // page (0).
            when (message.data.tsuch_kbn) {
                "0" -> {
                    clearSubFragments()
                    (findViewOf(R.id.fragment_tab_host) as FragmentTabHost).apply {
                        // Switching to tab 0 creates or shows MyPageFragment, so only the notice
                        // list is refreshed; when tab 0 is already shown, MyPage is refreshed in
                        // place as well.
                        if (currentTab != 0) {
                            currentTab = 0
                            refreshNoticeFragment()
                        } else {
                            val currentTabTag = currentTabTag
                            if (currentTabTag.equals(MyPageFragment::class.java.simpleName,
                                    ignoreCase = false)) {
                                val fragment = supportFragmentManager.findFragmentByTag(
                                    MyPageFragment::class.java.simpleName
                                ) as MyPageFragment?

                                fragment?.refreshMyPage()
                            }
                            refreshNoticeFragment()
                        }
                    }
                }
                "1" -> {
                    clearSubFragments()
                    (findViewOf(R.id.fragment_tab_host) as FragmentTabHost).apply {
                        // Switching tabs shows the list; if it is already shown, its view pager is
                        // set up again to pick up the new notice.
                        if (currentTab != 2) {
                            currentTab = 2
                        } else {
                            val currentTabTag = currentTabTag
                            if (currentTabTag.equals(ListNoticeFragment::class.java.simpleName,
                                    ignoreCase = false)) {
                                val fragment = supportFragmentManager.findFragmentByTag(
                                    ListNoticeFragment::class.java.simpleName
                                ) as ListNoticeFragment?
                                fragment?.setupViewPager()
                            }
                        }
                    }
                }

                "2" -> {
                    clearSubFragments()
                    (findViewOf(R.id.fragment_tab_host) as FragmentTabHost).apply {
                        if (currentTab != 2) {
                            currentTab = 2
                        } else {
                            val currentTabTag = currentTabTag
                            if (currentTabTag.equals(ListNoticeFragment::class.java.simpleName,
                                    ignoreCase = false)) {
                                val fragment = supportFragmentManager.findFragmentByTag(
                                    ListNoticeFragment::class.java.simpleName
                                ) as ListNoticeFragment?
                                fragment?.setupViewPager()
                            }
                        }
                    }
                }

                "3" -> { //個別チャット
                    clearSubFragments()
                    (findViewOf(R.id.fragment_tab_host) as FragmentTabHost).apply {
                        // When the chat tab is already current, the existing ChatFragment reloads
                        // its messages instead of being re-shown.
                        if (currentTab != 1) {
                            currentTab = 1
                        } else {
                            val currentTabTag = currentTabTag
                            if (currentTabTag.equals(ChatFragment::class.java.simpleName,
                                    ignoreCase = false)) {
                                val fragment = supportFragmentManager.findFragmentByTag(
                                    ChatFragment::class.java.simpleName
                                ) as ChatFragment?
                                fragment?.run {
                                    reloadMessages()
                                }
                            }
                        }
                    }
                    // Runs whether or not the tab changed, so the notice list refreshes after
                    // every kind "3" message.
                    refreshNoticeFragment()
                }
            }
            // Handler() binds to the calling thread's Looper; the state reaches subscribers 800 ms
            // later, after the tab change requested above.
            Handler().postDelayed({ EventBus.getDefault().post(messageState) }, 800)
        }
    }

    /**
     * Indexes the tab widget's children in tab order; a null host or an index without a child
     * makes this a no-op.
     */
    fun setTabBadgeVisible(tabHost: FragmentTabHost?, tabIndex: Int, visible: Boolean) {
        val tabWidget = tabHost?.tabWidget
        val tabContent = tabWidget?.getChildAt(tabIndex)
        val badge = tabContent?.findViewById<View>(R.id.badge)
        // INVISIBLE rather than GONE keeps the badge's space in the tab layout when hidden.
        badge?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Does nothing unless the notice list fragment is currently attached under its tag; the
     * runnable is posted, not run inline.
     */
    fun refreshNoticeFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(
            ListNoticeFragment::class.java.simpleName
        )
        (fragment as ListNoticeFragment?)?.let {
            Handler().post(DeferredTaskRunnable(19, it))
        }
    }

    /**
     * Builds the custom indicator view for the tab at tabIndex and returns the same spec with that
     * view set as its indicator.
     */
    fun createTabIndicator(tab: TabHost.TabSpec, tabIndex: Int): TabHost.TabSpec {
        val iconId: Int
        val title: String
        when (tabIndex) {
            0 -> {
                title = getString(R.string.tab_my_page)
                iconId = R.attr.ic_tab_my_page
            }
            1 -> {
                title = getString(R.string.tab_chat)
                iconId = R.attr.ic_tab_chat
            }
            2 -> {
                title = getString(R.string.tab_notice)
                iconId = R.attr.ic_tab_notice
            }
            3 -> {
                title = "QRコード"
                iconId = R.attr.ic_tab_qr_code
            }
            // Index 4 and any other index share the config title and icon; initViews only passes 0
            // to 3.
            4 -> {
                title = getString(R.string.tab_config)
                iconId = R.attr.ic_tab_config
            }
            else -> {
                title = getString(R.string.tab_config)
                iconId = R.attr.ic_tab_config
            }
        }
        // Inflated without a parent, so the root layout params from view_tab_item are not applied
        // until the tab widget adds the view.
        val root =
            LayoutInflater.from(this@MainTabHostHasMessageActivity).inflate(
                R.layout.view_tab_item,
                null)
        val ic = root.findViewById<ImageView>(R.id.image_view)
        // The tab icon is given as a theme attribute, resolved to a drawable resource first
        ic!!.setImageDrawable(ContextCompat.getDrawable(this, ErrorReporter.resolveThemeColor(this, iconId)))
        // Throws if view_tab_item lacks tvLableTab or image_view, because of the non-null
        // assertions.
        root.findViewById<TextView>(R.id.tvLableTab)!!.text = title
        return tab.setIndicator(root)
    }

    /**
     * No-op: this activity only reacts to the dialog being dismissed.
     */
    override fun onSelected(which: Int) {

    }

    /**
     * Used as the leave-dialog callback when the back stack is empty; it calls the base back
     * handling, so this override's debounce and dialog checks are skipped.
     */
    override fun onDismissed() {
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A result other than RESULT_OK is passed as null data, so MyPageFragment treats a
            // cancelled pick like an empty one.
            801 -> {
                (supportFragmentManager.findFragmentByTag(
                    MyPageFragment::class.java.simpleName
                ) as MyPageFragment).handleFileResult(
                    if (resultCode == Activity.RESULT_OK) data else null)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Ignore repeated presses within 500 ms
        if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500L) {
            // The timestamp lives on BaseFragment, so any other code that updates it also delays
            // handling here. Example: a press at 1000 ms is handled, one at 1300 ms is ignored,
            // and one at 1600 ms is handled.
            BaseFragment.lastActionTime = System.currentTimeMillis()
            // && binds tighter than ||, so this reads (tsuchId == 0 and no LoginFragment) or a
            // ChangePasswordFragment is present; then the leave dialog finishes the activity when
            // dismissed.
            if (requireUserController().getAccount().tsuchId == 0 && supportFragmentManager.findFragmentByTag(
                    LoginFragment::class.java.simpleName) == null || supportFragmentManager.findFragmentByTag(
                    ChangePasswordFragment::class.java.simpleName) != null) {
                DialogUtils.decoderFactory.showLeaveDialog(this@MainTabHostHasMessageActivity, object : ActionCallback {
                    override fun onSelected(which: Int) {}

                    override fun onDismissed() {
                        finish()
                    }
                })
            } else if (requireFragmentManager().backStackEntryCount == 0) {
                // With nothing to pop, the leave dialog uses this activity as callback, so
                // dismissing it runs onDismissed above.
                DialogUtils.decoderFactory.showLeaveDialog(this@MainTabHostHasMessageActivity, this)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        DialogUtils.activeDialog.let {
            if (it != null || !(it != null && !it.isShowing)) {
                DialogUtils.activeDialog = null
            }
        }
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, and only while the activity is registered between onStart and
     * onStop; each non-null field of the state triggers its own step below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: MessageState?) {
        state?.let {
            state.unread?.let { unread ->
                if (unread) {
                    // unread true hides the notice-tab badge (index 2), false shows it.
                    setTabBadgeVisible(findViewOf(R.id.fragment_tab_host)
                        as FragmentTabHost?, 2, false)
                } else {
                    setTabBadgeVisible(
                        findViewOf(R.id.fragment_tab_host) as FragmentTabHost?,
                        2,
                        true)
                }
            }

            //Member Chat
            state.pinned?.let { pinned ->
                if (pinned && requireUserController().getAccount().msgSiyo == 1) {
                    setTabBadgeVisible(
                        findViewOf(R.id.fragment_tab_host) as FragmentTabHost?,
                        1,
                        false)
                } else {
                    setTabBadgeVisible(
                        findViewOf(R.id.fragment_tab_host) as FragmentTabHost?,
                        1,
                        true)
                }
            }

            state.text?.let { text ->
                val message = try {
                    // A payload that fails to parse is logged and becomes null, which
                    // selectTabForMessage ignores.
                    JsonParser.fromJson(MessageDTO::class.java, text) as MessageDTO
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                selectTabForMessage(message)
            }

            // Any non-null value, true or false, closes the activity.
            state.selected?.let {
                finish()
            }

            // Only true acts: a shared BadgeManager is created if none exists and then attached to
            // this activity and the user controller.
            state.deleted?.let { isDeleted ->
                if (isDeleted) {
                    if (BadgeManager.instance == null) {
                        BadgeManager.instance = BadgeManager()
                    }
                    (BadgeManager.instance ?: BadgeManager()).attach(
                        this, requireUserController(), null)
                }
            }

            state.count?.let { count ->
                val newMsgs: Int = count.toInt()
                val currentTabTag = (findViewOf(R.id.fragment_tab_host) as FragmentTabHost).currentTabTag
                // The count is applied only while the notice list tab is current; otherwise it is
                // dropped.
                if (currentTabTag.equals(ListNoticeFragment::class.java.simpleName,
                        ignoreCase = false)) {
                    val fragment: ListNoticeFragment? = supportFragmentManager.findFragmentByTag(
                        ListNoticeFragment::class.java.simpleName
                    ) as ListNoticeFragment?
                    fragment?.let {
                        // Posted so the count update runs after the event handler returns.
                        Handler().post {
                            it.updateNewMessageCount(newMsgs)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this screen's simple name as the current screen whenever the activity comes to
        // the foreground.
        ScreenTracker.currentScreen = MainTabHostHasMessageActivity::class.java.simpleName
    }

    override fun onStart() {
        super.onStart()
        try {
            // EventBus throws if this instance is already registered; such errors are only logged,
            // so start never fails on them.
            EventBus.getDefault().register(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Unregistering here stops badge and tab updates while the activity is not visible.
            EventBus.getDefault().unregister(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
