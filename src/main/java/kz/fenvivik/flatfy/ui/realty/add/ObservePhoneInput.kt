package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

suspend fun observePhoneInput(
    flow: Flow<*>,
    binding: RealtyAddStep6Binding,
    fragment: RealtyAddFragment,
) {
    // Suspends until the flow completes, so callers run it in its own coroutine; the collector's
    // behaviour is defined outside these files.
    flow.collect(PhoneInputCollector(binding, fragment))
}
