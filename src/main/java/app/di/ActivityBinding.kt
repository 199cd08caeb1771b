/*
 * Holds the app component and a fragment holder, and builds a FragmentAggregator around that
 * fragment's activity cast to BaseActivity.
 */
package app.di

import app.navigation.FragmentAggregator
import db.BaseActivity

class ActivityBinding(
    @JvmField val appComponent: AppComponent,
    @JvmField val activityProvider: FragmentHolder
) {
    fun createAggregator(): FragmentAggregator {
        val fragmentSupport = activityProvider.fragment.activity as BaseActivity
        return FragmentAggregator(fragmentSupport)
    }
}
