/*
 * Private fallback that maps any apartment id to a one-value flow reporting false, so every
 * apartment reads as not favorite.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import com.jalvomex.domain.model.apartment.ApartmentId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

private object DefaultFavoriteFlow : (ApartmentId) -> Flow<Boolean> {
    override fun invoke(apartmentId: ApartmentId): Flow<Boolean> = flowOf(false)
}
