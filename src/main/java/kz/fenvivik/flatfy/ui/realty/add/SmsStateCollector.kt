/*
 * Applies each SMS code state to step six. It locks the input for autofilled codes and shows or
 * hides the error text and the input's error mark.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

class SmsStateCollector(
    private val binding: RealtyAddStep6Binding,
    private val fragment: RealtyAddFragment
) : FlowCollector<InputFieldState<*>> {
    override suspend fun emit(value: InputFieldState<*>) {
        // Any state other than Autofilled leaves the input editable, including Invalid.
        binding.inputRealtyAddContactPhoneSms.isEnabled =
            value !is InputFieldState.Autofilled
        val isError = value is InputFieldState.Invalid<*, *>
        binding.tvRealtyAddContactSmsError.isVisible = isError
        // Both error flags are written on every emission, so a later valid state clears an earlier
        // error.
        binding.inputRealtyAddContactPhoneSms.isErrorVisible(isError)
        if (value is InputFieldState.Invalid<*, *>) {
            val error = value.error
            // A RealtyFormFieldErrorId gets its own text from the fragment, and any other error
            // type falls back to the generic unknown-error string.
            if (error is RealtyFormFieldErrorId)
                binding.tvRealtyAddContactSmsError.setText(fragment.toTextResource(error))
            else
                binding.tvRealtyAddContactSmsError.setText(R.string.error_unknown)
        }
    }
}
