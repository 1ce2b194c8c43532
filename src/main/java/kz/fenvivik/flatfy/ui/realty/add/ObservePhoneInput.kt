package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

suspend fun observePhoneInput(
    flow: Flow<InputFieldState<String?>>,
    binding: RealtyAddStep6Binding,
    fragment: RealtyAddFragment,
) {
    // Suspends until the flow completes, so callers run it in its own coroutine.
    flow.collect(PhoneInputStateCollector(fragment, binding))
}
