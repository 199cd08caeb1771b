/*
 * Shows a maintenance screen, and when it is resumed after a pause it starts MainActivity and
 * finishes the hosting ErrorNetworkActivity. The three lifecycle methods share one flag, busy on
 * SettingViewModel, which records whether a pause happened since the last check. No view setup or
 * event observation takes place here.
 */
package app.notice3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.AccountSession
import app.di.ActivityBinding
import app.di.ViewModelFactory
import app.notice2.SettingViewModel
import db.BaseFragment2
import db.BaseViewModel
import androidx.lifecycle.ViewModelProvider
import jp.ptsc.mypage.R
import tracking.ScreenTracker
import vn.com.calsazo.androidapp.MainActivity
import vn.com.calsazo.androidapp.ui.ErrorNetworkActivity

class MaintenanceFragment : BaseFragment2(R.layout.maintenance_layout) {
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Its value is used directly as the source of appComponent in onCreateView.
     */
    val injector = app.common.ErrorReporter.lazyInjector(
        this,
        true
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activityBinding = injector.value
        val appComponent = activityBinding.appComponent
        userCtrl = appComponent.userControllerProvider.get() as AccountSession
        viewModelFactory = appComponent.componentMapProvider.get() as ViewModelFactory
        // The view model starts with busy cleared. onPause sets it, and onResume acts on it only once.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            SettingViewModel::class.java
        ) as SettingViewModel
        (viewModel as SettingViewModel).busy = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViewModel(viewModel: BaseViewModel?) {
        val maintenanceViewModel = viewModel as SettingViewModel?
    }


    override fun setupView(view: View) {
    }

    override fun initLayout() {
    }

    /**
     * Marks the view model busy so that the next onResume call relaunches MainActivity.
     */
    override fun onPause() {
        super.onPause()
        val vm = viewModel as SettingViewModel?
        vm?.busy = true
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, whether or not a relaunch follows.
        ScreenTracker.currentScreen = MaintenanceFragment::class.java.simpleName
        val vm = viewModel as SettingViewModel?
        if (vm?.busy == true) {
            vm.busy = false
            val intent = Intent(
                context,
                MainActivity::class.java
            )
            // Throws IllegalStateException when the fragment is detached, before any activity is
            // started.
            val host = this.activity ?: throw IllegalStateException("Fragment $this not attached to Activity")
            androidx.core.content.ContextCompat.startActivity(host, intent, null)
            (activity as ErrorNetworkActivity).finish()
        }
    }
}
