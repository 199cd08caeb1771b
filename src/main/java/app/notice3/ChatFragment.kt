/*
 * Runs a chat screen whose messages come from a ChatViewModel. onCreateView takes the account
 * session, view-model factory and aggregator from the activity's injected component, and
 * bindViewModel then observes the view model's events. setupView builds a reversed message list
 * and queues ChatTask runs through DateUtils.execute, mode 1 to connect and mode 2 to load
 * recipients. isSendCoolingDown is a one-second gate: startSendCooldown sets it and posts ChatTask
 * mode 0 to clear it, and setupView, reloadMessages and onMessageEvent skip their loading while it
 * is set. Taps on message details open links or start file downloads, throttled through the shared
 * BaseFragment.lastActionTime.
 */
package app.notice3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import adapters.ChatAdapter
import app.account.AccountSession
import app.chat.BadgeManager
import app.chat.ChatListener
import app.chat.MessageState
import app.di.ActivityBinding
import app.di.AppComponent
import app.di.ViewModelFactory
import app.network.NoOpObserver
import app.notice2.RecipientCallback
import app.notice2.ChatViewModel
import db.BaseActivity
import db.BaseFragment
import db.BaseFragment2
import db.BaseViewModel
import androidx.lifecycle.ViewModelProviders
import jp.ptsc.mypage.R
import kotlinx.android.synthetic.main.chat_layout.*
import app.common.AppLogger
import app.navigation.FragmentAggregator
import app.util.DateUtils
import vn.com.calsazo.androidapp.model.ChatDTO
import vn.com.calsazo.androidapp.model.ChatDetailDTO
import vn.com.calsazo.androidapp.ui.ChatLinearLayoutManager
import widget.SpacingItemDecoration
import app.toolbar.ToolbarCallback
import app.toolbar.ToolbarHost
import java.io.File
import java.net.UnknownHostException
import org.greenrobot.eventbus.ThreadMode

class ChatFragment :
    BaseFragment2(R.layout.chat_layout), ToolbarHost, ToolbarCallback, ChatListener {

    /**
     * Lateinit: it is assigned in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var fragmentAggregator: FragmentAggregator
    /**
     * Its value is cast to ActivityBinding in onCreateView, so it must hold one by the time the
     * view is created.
     */
    val injector = app.common.ErrorReporter.lazyInjector(
        this,
        false
    )
    /**
     * Null until setupView creates it; setupView then hands it to the list.
     */
    @JvmField var messageAdapter: ChatAdapter? = null
    /**
     * Set by startSendCooldown and cleared one second later by ChatTask mode 0; while it is true,
     * the guarded loads in setupView, reloadMessages and onMessageEvent do nothing.
     */
    var isSendCoolingDown: Boolean = false
    @JvmField var isSpecialColor = false
    @JvmField var isPaused = false
    @JvmField var pendingMessages = arrayListOf<ChatDTO>()
    /**
     * Replaced by a new empty list in setupView before the recipients are fetched again.
     */
    @JvmField var recipients = arrayListOf<Any>()

    companion object {
        const val DEFAULT_FLAG = 0
        // Puts a header entry before each run of adjacent items with equal dates, for example
        // dates [A, A, B] become [header A, A, A, header B, B]. Only neighbours are compared, so
        // [A, B, A] gets three headers, and an empty list comes back empty. Each header is a
        // ChatDTO carrying the date, 3 and an empty list.
        @JvmStatic fun insertDateHeaders(originalList: ArrayList<ChatDTO>): ArrayList<ChatDTO> {
            val result = ArrayList<ChatDTO>()
            for (i in originalList.indices) {
                // The i == 0 test short-circuits, so index i - 1 is never read for the first item.
                if (i == 0 || originalList[i].date != originalList[i - 1].date) {
                    result.add(
                        ChatDTO(
                            0, "", originalList[i].date, 0L, null, null,
                            3, arrayListOf()
                        )
                    )
                }
                result.add(originalList[i])
            }
            return result
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws ClassCastException if the injected value is not an ActivityBinding.
        val activityBinding = injector.value as ActivityBinding
        val component: AppComponent = activityBinding.appComponent
        userCtrl = component.userControllerProvider.get() as AccountSession
        viewModelFactory = component.componentMapProvider.get() as ViewModelFactory
        fragmentAggregator = activityBinding.createAggregator()

        // Every field above, including viewModel, is set before super.onCreateView runs, so
        // base-class view creation sees them.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            ChatViewModel::class.java
        ) as ChatViewModel
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Each LiveData is observed with this fragment as lifecycle owner. The number tells
     * ChatUpdateObserver which event it handles, and loadingEvent gets a NoOpObserver. A null view
     * model means nothing is observed.
     */
    override fun bindViewModel(viewModel: BaseViewModel?) {
        val chatViewModel = viewModel as ChatViewModel?
        chatViewModel?.accountEvent?.observe(this, ChatUpdateObserver(this, 0))
        chatViewModel?.loginInfoEvent?.observe(this, ChatUpdateObserver(this, 1))
        chatViewModel?.noticeEvent?.observe(this, ChatUpdateObserver(this, 2))
        chatViewModel?.messageSentEvent?.observe(this, ChatUpdateObserver(this, 3))
        chatViewModel?.notFoundError?.observe(this, ChatUpdateObserver(this, 4))
        chatViewModel?.recipientsEvent?.observe(this, ChatUpdateObserver(this, 5))
        chatViewModel?.loadingEvent?.observe(this, NoOpObserver())
    }

    override fun setupView(view: View) {
        // The toolbar title is the account's sightNms, the back button is shown, and this fragment
        // receives the toolbar callbacks.
        setupToolbar(
            scToolbar as RelativeLayout,
            userCtrl.getAccount().sightNms,
            isBackVisible = true,
            callback = this
        )
        // True when the saved theme's style name equals any one of the four listed names; the name
        // is looked up again for each comparison.
        isSpecialColor = android.support.v4.media.MediaHelpers.appStyleName(userCtrl.getSavedThemeResId()) == "_1Lblu" ||
                android.support.v4.media.MediaHelpers.appStyleName(userCtrl.getSavedThemeResId()) == "_2Dblu" ||
                android.support.v4.media.MediaHelpers.appStyleName(userCtrl.getSavedThemeResId()) == "_3Lgrn" ||
                android.support.v4.media.MediaHelpers.appStyleName(userCtrl.getSavedThemeResId()) == "_4Dgrn"
        messageAdapter = ChatAdapter(context, this)
        // Both dimension resources are truncated to whole pixels by toInt.
        recycle.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimension(R.dimen._16sdp).toInt(),
                resources.getDimension(R.dimen._9sdp).toInt()
            )
        )
        recycle.setAdapter(messageAdapter)
        recycle.addOnScrollListener(ChatLayoutManager())
        // With reverseLayout, item 0 sits at the bottom, and stackFromEnd keeps a short list
        // against the bottom edge. assertNotInLayoutOrScroll throws if this runs during a layout
        // or scroll, and a new layout is requested only when reverseLayout actually changes.
        val layoutManager = ChatLinearLayoutManager(this)
        // Reverse the layout
        layoutManager.assertNotInLayoutOrScroll(null)
        if (true != layoutManager.reverseLayout) {
            layoutManager.reverseLayout = true
            layoutManager.requestLayout()
        }
        layoutManager.stackFromEnd = true
        recycle.setLayoutManager(layoutManager)
        // When msgSend is 0 the input area is hidden, so no message can be typed here.
        if (userCtrl.getAccount().msgSend == 0) {
            edtChatArea.setVisibility(View.GONE)
        }
        // On the first pass this starts the cooldown and connects through ChatTask mode 1; if the
        // cooldown is already running, the connect is skipped.
        if (!isSendCoolingDown) {
            startSendCooldown()
            hideKeyboard()
            DateUtils.execute(
                baseActivity, fragmentAggregator,
                ChatTask(this, 1)
            )
        }
        // Recipients load only for msgSoushinSk "1" or "2"; any other value hides the recipient
        // view instead.
        if (userCtrl.getAccount().msgSoushinSk == "1" ||
            userCtrl.getAccount().msgSoushinSk == "2"
        ) {
            if (recipients.size > 0) {
                recipients = arrayListOf()
            }
            DateUtils.execute(
                baseActivity, fragmentAggregator,
                ChatTask(this, 2)
            )
        } else {
            recipient.setVisibility(View.GONE)
        }
        imgSend.setOnClickListener(ClickDispatcher(1, this))
        recipient.setOnTouchListener(ReturnOnTouchListener(this))

    }
    override fun initLayout() {
    }

    /**
     * Searches the current root view on each call and returns null when no view exists, as before
     * creation or after onDestroyView.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    override fun goBack() {

    }

    /**
     * The base handling runs first; only an UnknownHostException also shows the connection error.
     */
    override fun handleThrowable(throwable: Throwable) {
        super.handleThrowable(throwable)
        if (throwable is UnknownHostException) {
            fragmentAggregator.showConnectionError()
            hideKeyboard()
        }
    }

    override fun onNotice(id: Int, nameFile: String) {

    }

    /**
     * The keyboard is hidden even when the tap is dropped. Taps within 2000 ms of the last
     * recorded action, which any BaseFragment can update, are ignored: a tap 1500 ms after another
     * does nothing. Otherwise the url goes to a WebChatFragment under "bundle_data".
     */
    override fun onTitle(url: String) {
        hideKeyboard()
        if (System.currentTimeMillis() - BaseFragment.lastActionTime > 2000L) {
            BaseFragment.lastActionTime = System.currentTimeMillis()
            val aggregator = fragmentAggregator
            val args = Bundle()
            args.putString("bundle_data", url)
            val webPageFragment = WebChatFragment()
            webPageFragment.arguments = args
            // A null activity skips the sub-fragment, but a non-null activity that is not a
            // BaseActivity makes the cast throw.
            val container = aggregator.activity as BaseActivity?
            container?.showSubFragment(webPageFragment, 3)
        }
    }

    override fun onRetry() {
        fragmentAggregator.openMenu()
        hideKeyboard()
    }

    /**
     * Uses the same 2000 ms shared throttle as onTitle. Type "10" opens content() as a link, type
     * "15" downloads it as a file, and any other type does nothing.
     */
    override fun onChatDetail(code: Int, chatDetail: ChatDetailDTO) {
        hideKeyboard()
        if (System.currentTimeMillis() - BaseFragment.lastActionTime > 2000L) {
            BaseFragment.lastActionTime = System.currentTimeMillis()
            if (chatDetail.type == "10") {
                AppLogger.log("Link: " + chatDetail.content())
                val webPageIntent = Intent(Intent.ACTION_VIEW)
                webPageIntent.setData(Uri.parse(chatDetail.content()))
                try {
                    activity?.startActivity(webPageIntent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app opens the link: it is ignored.
                }
            } else if (chatDetail.type == "15") {
                AppLogger.log("File: " + chatDetail.content())
                // Content longer than 50 characters is replaced by "File" plus the current
                // milliseconds plus the extension from getFileExtension, for example a
                // 60-character name becomes File<millis><ext>.
                var fileName =
                    if (chatDetail.content().length > 50) "File" + System.currentTimeMillis() + BaseFragment.getFileExtension(
                        chatDetail.content()
                    ) else chatDetail.content()
                fileName = downloadFileName(fileName, chatDetail.content())
                val folderPath = getDownloadDirectory() + File.separator
                // Without storage permission the download is skipped, and no request for the
                // permission is made here.
                if (DateUtils.hasStoragePermission(baseActivity)) {
                    // The result has the form
                    // host/rootUrl/apiv1/messages/tsuchId/files/code?pstenpu_fl_no=pstenpu, with
                    // code being the value passed to onChatDetail.
                    val url =
                        (userCtrl.getHostUrl() + "/" + userCtrl.getAccount().rootUrl
                                + "/apiv1/messages/" + userCtrl.getAccount().tsuchId
                                + "/files/" + code + "?pstenpu_fl_no=" + chatDetail.pstenpu)

                    DateUtils.execute(
                        baseActivity, fragmentAggregator, ChatDownloadRunnable(
                            this, url, fileName, code, chatDetail, folderPath
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps only the last path segment, so "a/b/report.pdf" becomes "report.pdf". A result of "",
     * "." or ".." (from "a/.." for example) is replaced by a generated File<millis><ext> name.
     */
    private fun downloadFileName(name: String, content: String): String {
        val baseName = File(name).name
        return if (baseName.isEmpty() || baseName == "." || baseName == "..") {
            "File" + System.currentTimeMillis() + BaseFragment.getFileExtension(content)
        } else baseName
    }

    /**
     * Calls made while the flag is set do nothing. Handler() binds to the calling thread's Looper,
     * so this must run on a looper thread such as the main one.
     */
    fun startSendCooldown() {
        if (!isSendCoolingDown) {
            isSendCoolingDown = true
            Handler().postDelayed(ChatTask(this, 0), 1000L)
        }
    }

    /**
     * Uses the send button's window token; with no attached activity nothing is hidden.
     */
    fun hideKeyboard() {
        val context = activity
        val systemService = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (systemService as InputMethodManager?)?.hideSoftInputFromWindow(imgSend?.windowToken, 0)
    }

    /**
     * INVISIBLE keeps the list's space in the layout. The list stays hidden until something makes
     * it visible again, such as ChatTask's default branch when the adapter has items.
     */
    fun reloadMessages() {
        if (!isSendCoolingDown) {
            startSendCooldown()
            hideKeyboard()
            recycle.setVisibility(View.INVISIBLE)
            DateUtils.execute(
                baseActivity, fragmentAggregator,
                ChatTask(this, 3)
            )
        }
    }

    /**
     * Undoes the EventBus registration made in onStart; an EventBusException is printed rather
     * than thrown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        } catch (e: org.greenrobot.eventbus.EventBusException) {
            e.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread. The muted branch and the message branch are checked
     * separately, so one event can both reconnect and fetch a message.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageState: MessageState?) {
        AppLogger.log("Even Bus: " + messageState?.muted)
        if (messageState?.muted == true && !isSendCoolingDown) {
            startSendCooldown()
            (viewModel as ChatViewModel?)
                ?.connect(
                    userCtrl.getAccount().rootUrl,
                    userCtrl.getAccount().tsuchId,
                    null
                )
        }
        val message = messageState?.message
        if (message != null) {
            val chatViewModel = viewModel as ChatViewModel?
            if (chatViewModel != null) {
                val rootUrl = userCtrl.getAccount().rootUrl
                val tsuchId = userCtrl.getAccount().tsuchId
                val messageTsuchId = message.data.tsuch_id
                // Fetches the single message named by message.data.tsuch_id and hands the result
                // to RecipientCallback mode 1.
                chatViewModel.subscribeWithCallback(
                    chatViewModel.useCase.api.fetchMessage(rootUrl, tsuchId, messageTsuchId),
                    RecipientCallback(chatViewModel, 1)
                )
            }
        }
    }

    /**
     * Creates the shared BadgeManager the first time it is needed, then attaches it on every
     * resume. The elvis fallback attaches a fresh instance that is not stored if the shared one is
     * null again by then.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard()
        if (BadgeManager.instance == null) BadgeManager.instance =
            BadgeManager()
        (BadgeManager.instance ?: BadgeManager()).attach(context, userCtrl, activity)
    }

    /**
     * EventBus throws EventBusException for a second registration of the same instance; here it is
     * printed and the fragment carries on.
     */
    override fun onStart() {
        super.onStart()
        try {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        } catch (e: org.greenrobot.eventbus.EventBusException) {
            e.printStackTrace()
        }
    }

    override fun setupToolbar(
        toolbar: RelativeLayout,
        title: String,
        isSettingVisible: Boolean,
        isBackVisible: Boolean?,
        isOptionVisible: Boolean,
        callback: ToolbarCallback?
    ) {
        // super<ToolbarHost> names the ToolbarHost implementation explicitly as the one that does
        // the work.
        super<ToolbarHost>.setupToolbar(
            toolbar,
            title,
            isSettingVisible,
            isBackVisible,
            isOptionVisible,
            callback
        )
    }
}
