/*
 * Collector that shows the user realty button for true and removes it from the layout with GONE
 * for false.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class UserRealtyVisibilityCollector(
    private val fragment: ApartmentSecondaryFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(isVisible: Boolean) {
        fragment.binding.btnApartmentUserRealty.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }
}
