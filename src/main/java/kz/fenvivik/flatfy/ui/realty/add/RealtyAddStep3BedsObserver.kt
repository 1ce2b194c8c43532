/*
 * Performs the same bedrooms error handling as RealtyAddStep3BedsCollector, but inline in a lambda
 * passed to collect. The suspend call runs until the flow completes or the coroutine is cancelled.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

class RealtyAddStep3BedsObserver(
    private val flow: Flow<Any?>,
    private val binding: RealtyAddStep3Binding,
    private val fragment: RealtyAddFragment
) {

    suspend fun collect() {
        flow.collect {
            // The cast throws on null or on any value that is not an InputFieldState, and the
            // exception ends collection.
            val state = it as InputFieldState<*>
            binding.tvRealtyAddApartmentBedsError.isVisible = state is InputFieldState.Invalid<*, *>
            if (state is InputFieldState.Invalid<*, *>) {
                when (val error = state.error) {
                    is RealtyFormFieldErrorId -> {
                        binding.tvRealtyAddApartmentBedsError.setText(fragment.toTextResource(error))
                    }
                    else -> {
                        // Any error that is not a RealtyFormFieldErrorId falls back to this fixed
                        // message.
                        binding.tvRealtyAddApartmentBedsError.setText(R.string.realty_form_error_specify_bedrooms)
                    }
                }
            }
        }
    }
}
