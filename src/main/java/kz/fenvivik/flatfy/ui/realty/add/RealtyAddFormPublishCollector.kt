/*
 * Maps publish states onto the fragment's views. Loading shows the publishing animation, and
 * failure hides it and reopens the steps popup with the drop-down enabled. Success hides the
 * keyboard and the animation, then opens the map pull-up; Initial and any other state change
 * nothing.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.DataLoadingState

import kotlinx.coroutines.flow.FlowCollector

import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.hideIme
import kz.fenvivik.flatfy.ui.common.extensions.visible

class RealtyAddFormPublishCollector(
    private val fragment: RealtyAddFragment
) : FlowCollector<DataLoadingState<Unit>> {

    override suspend fun emit(value: DataLoadingState<Unit>) {
        val newData = value
        when (newData) {
            is DataLoadingState.Initial -> Unit
            is DataLoadingState.Failure -> {
                fragment.binding.lottiePublishing.gone()
                fragment.viewModel.setDropDownVisible(true)
                fragment.stepsPopup.show()
            }
            is DataLoadingState.Loading -> {
                fragment.binding.lottiePublishing.visible()
            }
            is DataLoadingState.Success -> {
                // activity is null once the fragment is detached; the safe call then skips hiding
                // the keyboard, but the animation is still hidden and the pull-up still opens.
                fragment.activity?.hideIme()
                fragment.binding.lottiePublishing.gone()
                fragment.viewModel.openMapPullUp()
            }
            else -> Unit
        }
    }
}
