/*
 * Collects a Boolean flow that shows or hides the SMS code input on step six.
 */
package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

suspend fun observeSmsVisibility(
    flow: Flow<Boolean>,
    binding: RealtyAddStep6Binding,
) {
    flow.collect(SmsVisibilityCollector(binding))
}
