/*
 * Suspends while it collects user realty flags and applies each one to the visibility of the
 * fragment's user realty button.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import kotlinx.coroutines.flow.Flow

internal suspend fun collectUserRealty(
    userRealtyFlow: Flow<Boolean>,
    fragment: ApartmentSecondaryFragment
) {
    userRealtyFlow.collect(UserRealtyVisibilityCollector(fragment))
}
