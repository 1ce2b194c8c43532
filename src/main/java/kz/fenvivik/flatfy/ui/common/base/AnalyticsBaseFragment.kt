/*
 * Fragment base that calls sendScreenViewEvent after every onResume; that hook does nothing unless
 * a subclass overrides it.
 */
package kz.fenvivik.flatfy.ui.common.base

import androidx.annotation.LayoutRes

abstract class AnalyticsBaseFragment(@LayoutRes layoutId: Int) :
    BaseFragment(layoutId) {

    override fun onResume() {
        super.onResume()
        sendScreenViewEvent()
    }

    override fun sendScreenViewEvent() {}
}
