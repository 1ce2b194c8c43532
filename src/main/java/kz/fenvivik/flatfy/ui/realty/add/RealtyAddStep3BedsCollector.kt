/*
 * Shows or hides the bedrooms error text for each emitted input-field state. The text is visible
 * only for Invalid states. Its text comes from the fragment for a RealtyFormFieldErrorId error,
 * and a fixed bedrooms message is used for any other error.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

class RealtyAddStep3BedsCollector(
    private val binding: RealtyAddStep3Binding,
    private val fragment: RealtyAddFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as InputFieldState<*>
        // Visibility is set before the text, so a non-Invalid state hides the label but leaves its
        // last text in place.
        binding.tvRealtyAddApartmentBedsError.isVisible = state is InputFieldState.Invalid<*, *>
        if (state is InputFieldState.Invalid<*, *>) {
            when (val error = state.error) {
                is RealtyFormFieldErrorId -> {
                    binding.tvRealtyAddApartmentBedsError.setText(
                        fragment.toTextResource(
                            error
                        )
                    )
                }
                else -> {
                    binding.tvRealtyAddApartmentBedsError.setText(R.string.realty_form_error_specify_bedrooms)
                }
            }
        }
    }
}
