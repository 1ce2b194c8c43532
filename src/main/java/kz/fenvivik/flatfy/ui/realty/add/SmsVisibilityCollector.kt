/*
 * Shows or hides the SMS code input from a Boolean flow and hides a leftover SMS error whenever
 * the input is hidden.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding
import kz.fenvivik.flatfy.ui.common.extensions.gone

class SmsVisibilityCollector(
    private val binding: RealtyAddStep6Binding
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        binding.inputRealtyAddContactPhoneSms.isVisible = value
        // This file only ever hides the error text; showing it again happens in SmsStateCollector
        // on an Invalid state.
        if (binding.tvRealtyAddContactSmsError.isVisible && value.not())
            binding.tvRealtyAddContactSmsError.gone()
    }
}
