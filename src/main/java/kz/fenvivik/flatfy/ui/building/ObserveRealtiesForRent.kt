/*
 * Collects rental apartment lists into a RentRealtiesCollector that fills the fragment's rent
 * list.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.apartment.list.Apartment
import kotlinx.coroutines.flow.Flow

suspend fun Flow<List<Apartment>>.observeRealtiesForRent(
    fragment: BuildingFragment,
) {
    collect(RentRealtiesCollector(fragment))
}
