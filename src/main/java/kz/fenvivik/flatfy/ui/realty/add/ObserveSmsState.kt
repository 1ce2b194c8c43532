/*
 * Sends SMS code field states of any input type to SmsStateCollector for step six, and suspends
 * until the flow completes.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

suspend fun observeSmsState(
    flow: Flow<InputFieldState<*>>,
    binding: RealtyAddStep6Binding,
    fragment: RealtyAddFragment,
) {
    flow.collect(SmsStateCollector(binding, fragment))
}
