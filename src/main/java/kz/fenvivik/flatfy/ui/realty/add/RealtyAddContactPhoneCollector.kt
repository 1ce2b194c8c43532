/*
 * Shows or hides the step-six contact phone input from a Boolean flow. When the input is shown,
 * the add-new-phone button is hidden; otherwise the button appears only if the view model allows
 * another phone.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible

import kotlinx.coroutines.flow.FlowCollector

import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

class RealtyAddContactPhoneCollector(
    private val binding: RealtyAddStep6Binding,
    private val fragment: RealtyAddFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val isVisible = value

        binding.inputRealtyAddContactPhone.isVisible = isVisible
        binding.btnRealtyAddContactNewPhone.isVisible =
            !isVisible && fragment.viewModel.isAddNewPhoneAvailable()
    }
}
