/*
 * Sends phone field states to the fragment through PhoneInputStateCollector. Like
 * observePhoneInput, it suspends until the flow ends, but it takes its arguments in a different
 * order.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

suspend fun observePhoneInputState(
    flow: Flow<InputFieldState<String?>>,
    fragment: RealtyAddFragment,
    binding: RealtyAddStep6Binding,
) {
    flow.collect(PhoneInputStateCollector(fragment, binding))
}
