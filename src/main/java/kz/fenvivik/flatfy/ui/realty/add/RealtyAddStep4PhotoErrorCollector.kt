/*
 * Shows the photo error label whenever the emitted value is a non-null RealtyFormFieldErrorId,
 * taking its text from the fragment, and hides the label for null.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep4Binding

class RealtyAddStep4PhotoErrorCollector(
    private val binding: RealtyAddStep4Binding,
    private val fragment: RealtyAddFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The nullable cast accepts null but throws for any other type.
        val quantityError = value as RealtyFormFieldErrorId?
        binding.tvRealtyAddPhotoError.isVisible = quantityError != null
        if (quantityError != null) {
            binding.tvRealtyAddPhotoError.setText(fragment.toTextResource(quantityError))
        }
    }
}
