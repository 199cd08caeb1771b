/*
 * Handles clicks on the three notification toggle rows of a SettingsFragment. Mode 0 changes the
 * jido flag and sends it with SettingUpdateTask mode 2, mode 1 changes the oshirase flag with task
 * mode 1, and any other mode changes the msg flag with task mode 0. Each branch follows the same
 * order: throttle, refreshPushState, flip the row, write 1 or 0 into the settings, show the stored
 * flag with setState, then queue the update through DateUtils.execute.
 */
package app.notice3

import android.view.View
import db.BaseFragment
import app.util.DateUtils
import vn.com.calsazo.androidapp.view.ItemConfigLayout

class SettingClickListener(val fragment: SettingsFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Taps within 500 ms of the last recorded action are ignored; with a tap at 1000 ms,
            // one at 1300 ms is dropped. The timestamp is shared with other fragments, such as
            // ChatFragment's 2000 ms checks.
            0 -> if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                BaseFragment.lastActionTime = System.currentTimeMillis()
                fragment.refreshPushState()
                // Throws if v is null or is not an ItemConfigLayout.
                val notice: ItemConfigLayout = v as ItemConfigLayout
                notice.setSelected(!notice.isSelected())
                // with no settings (notifications off) the row stays off like the others
                if (fragment.settings == null) notice.setSelected(false)
                // The settings are read once into a local so the null check covers the update and
                // the task; setState then reads the fragment's settings again.
                val settings = fragment.settings
                if (settings != null) {
                    settings.updateJidoFlg(if (notice.isSelected()) 1 else 0)
                    notice.setState(fragment.settings?.jidoFlg == 1)
                    // The task receives the local settings object that was just updated.
                    DateUtils.execute(
                        fragment.baseActivity, fragment.getAggregator(),
                        SettingUpdateTask(fragment, settings, 2)
                    )
                }
            }

            // Same steps as mode 0, but for the oshirase flag and task mode 1.
            1 -> if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                BaseFragment.lastActionTime = System.currentTimeMillis()
                fragment.refreshPushState()
                val notice: ItemConfigLayout = v as ItemConfigLayout
                notice.setSelected(!notice.isSelected())
                // with no settings (notifications off) the row stays off like the others
                if (fragment.settings == null) notice.setSelected(false)
                val settings = fragment.settings
                if (settings != null) {
                    settings.updateOshiraseFlg(if (notice.isSelected()) 1 else 0)
                    notice.setState(fragment.settings?.oshiraseFlg == 1)
                    DateUtils.execute(
                        fragment.baseActivity, fragment.getAggregator(),
                        SettingUpdateTask(fragment, settings, 1)
                    )
                }
            }

            else -> if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                // Any mode other than 0 or 1 lands here and changes the msg flag, using task mode
                // 0.
                BaseFragment.lastActionTime = System.currentTimeMillis()
                fragment.refreshPushState()
                val notice: ItemConfigLayout = v as ItemConfigLayout
                notice.setSelected(!notice.isSelected())
                // with no settings (notifications off) the row stays off like the others
                if (fragment.settings == null) notice.setSelected(false)
                val settings = fragment.settings
                if (settings != null) {
                    settings.updateMsgFlg(if (notice.isSelected()) 1 else 0)
                    notice.setState(fragment.settings?.msgFlg == 1)
                    DateUtils.execute(
                        fragment.baseActivity, fragment.getAggregator(),
                        SettingUpdateTask(fragment, settings, 0)
                    )
                }
            }
        }
    }
}
