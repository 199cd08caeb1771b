/*
 * Shows a change-password screen whose hint texts come from a LoginData in the arguments, with the
 * button click and AccountViewModel results handed to handler objects that each carry a state
 * code. onCreateView resolves the injected ActivityBinding and fills userCtrl, the factory, the
 * aggregator and viewModel before delegating to the base class. Between onStart and onStop the
 * fragment is subscribed to the default EventBus, and a MessageState with a non-null selected
 * field finishes the host activity. An UnknownHostException additionally shows the aggregator's
 * connection error.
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
import kotlinx.android.synthetic.main.change_password_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.ThreadMode
import java.net.UnknownHostException
import vn.com.calsazo.androidapp.model.LoginData

class ChangePasswordFragment : BaseFragment2(R.layout.change_password_layout), ToolbarHost, ToolbarCallback {

    /**
     * Set in setupView from the "bundle_data" argument; while it is null both hint texts are set
     * to null.
     */
    @JvmField var loginData: LoginData? = null

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    val componentLazy = app.common.ErrorReporter.lazyInjector(this, true)
    /**
     * Also lateinit, so handleThrowable before onCreateView would throw on this field.
     */
    lateinit var fragmentAggregator: FragmentAggregator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is resolved on first access of componentLazy, and every dependency plus
        // viewModel is filled before the base class builds the view.
        val activityBing = componentLazy.value
        super.userCtrl = activityBing.appComponent.userControllerProvider.get()
        this.viewModelFactory = activityBing.appComponent.componentMapProvider.get()
        this.fragmentAggregator = activityBing.createAggregator()
        // ViewModelProviders keeps one AccountViewModel per fragment, so the factory runs only
        // when none exists yet and a re-created view gets the same instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(AccountViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        try {
            // A second registration throws EventBusException, which is only printed, so a repeated
            // onStart does not crash.
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }

    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard; when nothing has focus, a new unattached View supplies a null
        // window token instead.
        val imm = baseActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val rootView = baseActivity!!.currentFocus ?: (View(baseActivity))
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)

        try {
            // Unregistering stops MessageState events from reaching the fragment while it is
            // stopped.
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
            loginData = arguments!!.getSerializable("bundle_data") as LoginData
        }
        tvHint1.text = loginData?.hint1
        tvHint2.text = loginData?.hint2
        // Only header is passed, so back, icon and callback take the defaults of the overridden
        // declaration.
        this.setupToolbar(scToolbar, getString(R.string.label_change_pass), header = true)

        // DEFAULT_STATE or 0x0 evaluates to 0, the code the click handler is created with.
        btnChangePass.setOnClickListener(ClickDispatcher(DEFAULT_STATE or 0x0, this))
    }

    override fun initLayout() {
    }

    override fun goBack() {
    }

    /**
     * The base handling always runs first; only a missing-host network error adds the connection
     * error on top.
     */
    override fun handleThrowable(throwable: Throwable) {
        super.handleThrowable(throwable)
        if (throwable is UnknownHostException) {
            fragmentAggregator.showConnectionError()
        }
    }

    override fun onRetry() {
    }

    /**
     * loginEvent gets an observer with state 0 and serverError one with state 1 (0x0 or 0x1 = 1);
     * a null viewModel binds nothing.
     */
    override fun bindViewModel(viewModel: BaseViewModel?) {
        (viewModel as AccountViewModel?)?.loginEvent?.observe(this, PasswordChangeObserver(this, DEFAULT_STATE or 0x0));
        (viewModel as AccountViewModel?)?.serverError?.observe(this, PasswordChangeObserver(this, DEFAULT_STATE or 0x1))
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mMessageState: MessageState?) {
        if (mMessageState?.selected != null) {
            this.activity?.finish()
        }
    }

    /**
     * Searches the current view on every call and returns null when no view exists.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        // Base that the state codes OR with small offsets; at zero each code equals its offset.
        const val DEFAULT_STATE: Int = 0x0
    }
}
