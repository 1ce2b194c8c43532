/*
 * For each apartment emission, refreshes the toolbar buttons, images, title and price, then calls
 * observeSecondaryApartmentDetails; it suspends until the flow ends.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import com.jalvomex.domain.model.apartment.list.RealtyApartment
import kotlinx.coroutines.flow.Flow

suspend fun ApartmentSecondaryFragment.observeApartment(
    values: Flow<RealtyApartment>
) {
    values.collect {
        setupToolbarButtons()
        setupImages(it)
        setupApartmentToolbarText(it)
        setupPrice(it)
        observeSecondaryApartmentDetails()
    }
}
