/*
 * Reacts to form initialization states. The loading animation is visible only while loading, the
 * step views are built once on the first success, and a failure shows an unknown-error snackbar.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible

import com.jalvomex.sdk.modules.common.model.DataLoadingState

import kotlinx.coroutines.flow.FlowCollector

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.showSnack

class RealtyAddFormInitializeCollector(
    private val fragment: RealtyAddFragment
) : FlowCollector<DataLoadingState<Unit>> {

    override suspend fun emit(value: DataLoadingState<Unit>) {
        val state = value
        fragment.binding.lottieLoading.isVisible = state is DataLoadingState.Loading

        when (state) {
            is DataLoadingState.Success -> if (!fragment.isInflated) {
                fragment.isInflated = true
                fragment.asyncInflateAddRealtySteps()
                fragment.setupStepPopup()
                fragment.observeFormPublishState()
            }
            is DataLoadingState.Failure -> fragment.binding.root.showSnack(R.string.error_unknown)
            else -> Unit
        }
    }
}
