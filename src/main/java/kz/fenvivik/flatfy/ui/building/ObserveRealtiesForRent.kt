package kz.fenvivik.flatfy.ui.building

import kotlinx.coroutines.flow.Flow

/**
 * Suspends while the flow is active; only non-empty lists change the UI.
 */
suspend fun Flow<List<RealtyListingModel>>.observeRealtiesForRent(
    fragment: BuildingFragment,
) {
    collect(RentRealtiesCollector(fragment))
}
