/*
 * Shows a login screen with login and reset-password buttons, whose clicks and AccountViewModel
 * results go to listener and observer objects that each carry a state code. onCreateView resolves
 * the injected ActivityBinding and fills userCtrl, the factory, the aggregator and viewModel
 * before handing off to the base class. setupView reads two boolean flags from the arguments and
 * uses the first to choose how the toolbar is set up. While started the fragment listens on the
 * default EventBus, and a MessageState with a non-null selected field finishes the host activity.
 * An UnknownHostException also shows the aggregator's connection error.
 */
package app.notice3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import app.chat.MessageState
import app.di.ActivityBinding
import app.di.ViewModelFactory
import app.navigation.FragmentAggregator
import app.notice2.AccountViewModel
import app.toolbar.ToolbarCallback
import app.toolbar.ToolbarHost
import db.BaseFragment2
import db.BaseViewModel
import jp.ptsc.mypage.R
import kotlinx.android.synthetic.main.login_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.ThreadMode
import java.net.UnknownHostException

class LoginFragment : BaseFragment2(R.layout.login_layout), ToolbarHost, ToolbarCallback {

    /**
     * Read from the "bundle_data" argument; a missing key gives false, as Bundle.getBoolean
     * defaults to false.
     */
    @JvmField var hideBack = false
    /**
     * Read from "bundle_data_1" with the same false default.
     */
    @JvmField var hideHeader = false

    /**
     * Lateinit, so it must not be read before onCreateView assigns it.
     */
    lateinit var viewModelFactory: ViewModelFactory
    val componentLazy = app.common.ErrorReporter.lazyInjector(this, true)
    lateinit var fragmentAggregator: FragmentAggregator
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resolving componentLazy here fills every injected field and viewModel before the base
        // class creates the view.
        val activityBing = componentLazy.value
        super.userCtrl = activityBing.appComponent.userControllerProvider.get()
        this.viewModelFactory = activityBing.appComponent.componentMapProvider.get()
        this.fragmentAggregator = activityBing.createAggregator()
        // The same AccountViewModel instance is returned for this fragment across view
        // re-creation; the factory is consulted only the first time.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(AccountViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        try {
            // A duplicate registration raises EventBusException, which is printed rather than
            // propagated.
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }

    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard; without a focused view a fresh unattached View stands in and yields
        // a null window token.
        val imm = baseActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val rootView = baseActivity!!.currentFocus ?: (View(baseActivity))
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)

        try {
            // After unregistering, no MessageState reaches this fragment until the next onStart.
            EventBus.getDefault().unregister(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }

    }

    override fun setupToolbar(mToolbarLayout: RelativeLayout, mToolbarTitle: String, back: Boolean, icon: Boolean?, header: Boolean, callback: ToolbarCallback?) {
        super.setupToolbar(mToolbarLayout, mToolbarTitle, back, icon, header, callback)
    }

    override fun setupView(view: View) {

        arguments?.let {
            hideBack = arguments!!.getBoolean("bundle_data")
            hideHeader = arguments!!.getBoolean("bundle_data_1")
        }

        // When the flag is true the toolbar gets back = true and this fragment as callback, so the
        // back action reaches goBack; otherwise only header is set and the rest use declared
        // defaults.
        if (hideBack) {
            this.setupToolbar(scToolbar, getString(R.string.toolbar_title_login), true, header = true, callback = this)
        } else {
            this.setupToolbar(scToolbar, getString(R.string.toolbar_title_login), header = true)
        }

        // Both buttons share one listener class, told apart by state 0 for login and state 1 for
        // reset-password navigation.
        btnLogin.setOnClickListener(ClickActionListener(this, DEFAULT_STATE or 0x0))
        btnNavigateResetPassword.setOnClickListener(ClickActionListener(this, DEFAULT_STATE or 0x1))
        // The version label is a fixed string, not read from the package info.
        textAppVersion.text = "Ver.1.6.0"
    }

    override fun initLayout() {
    }

    /**
     * Forwards to the activity's back handling; does nothing while the fragment has no activity.
     */
    override fun goBack() {
        baseActivity?.onBackPressed()
    }

    /**
     * Base handling always runs; only UnknownHostException triggers the connection error as well.
     */
    override fun handleThrowable(throwable: Throwable) {
        super.handleThrowable(throwable)
        if (throwable is UnknownHostException) {
            this.fragmentAggregator.showConnectionError()
        }
    }

    override fun onRetry() {
    }

    /**
     * Three sources share one observer class with states 0, 1 and 2 for loginEvent, serverError
     * and passwordEvent; a null viewModel binds nothing.
     */
    override fun bindViewModel(viewModel: BaseViewModel?) {
        (viewModel as AccountViewModel?)?.loginEvent?.observe(this, LoginResultObserver(this, DEFAULT_STATE or 0x0));
        (viewModel as AccountViewModel?)?.serverError?.observe(this, LoginResultObserver(this, DEFAULT_STATE or 0x1))
        (viewModel as AccountViewModel?)?.passwordEvent?.observe(this, LoginResultObserver(this, DEFAULT_STATE or 0x2))
    }

    /**
     * Runs on the main thread and only between onStart and onStop, when the fragment is
     * registered.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mMessageState: MessageState?) {
        if (mMessageState?.selected != null) {
            this.activity?.finish()
        }
    }

    /**
     * Looks the id up in the current view each time; null when the view is not created.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        // Zero base for the state codes, so DEFAULT_STATE or 0x2 is simply 2.
        const val DEFAULT_STATE: Int = 0x0
    }
}
