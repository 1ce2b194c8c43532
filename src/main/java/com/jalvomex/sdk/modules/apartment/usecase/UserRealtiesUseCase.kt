/*
 * Exposes the user's published realties from the repositories as flows of building ids and realty
 * ids, plus checks of whether one apartment or building is among them.
 */
package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class UserRealtiesUseCase @Inject constructor(
    internal val apartmentRepository: ApartmentRepository,
    internal val buildingRepository: BuildingRepository,
) {

    val buildingsWithPublishedUserRealtyIds: Flow<Set<Int>> = buildingRepository.buildingsWithPublishedUserRealtyIds

    val publishedUserRealtiesIds: Flow<Set<Int>> = apartmentRepository.userPublishedRealtiesIds

    /**
     * Reads the current id set once, so the answer does not follow later updates.
     */
    fun isRealtyUserPublished(apartmentId: ApartmentId): Boolean {
        return apartmentRepository.userPublishedRealtiesIds.value.contains(apartmentId.id)
    }

    fun getBuildingWithPublishedUserRealtyState(buildingId: Int): Flow<Boolean> {
        return buildingRepository.buildingsWithPublishedUserRealtyIds.map { buildingIds ->
            buildingIds.contains(buildingId)
        }
    }

    /**
     * Only secondary-market apartments can be user-published here; unit and primary-market ids
     * always yield a single false.
     */
    fun getPublishedUserRealtyState(apartmentId: ApartmentId): Flow<Boolean> {
        return when (apartmentId.type) {
            ApartmentType.UNIT -> flowOf(false)
            ApartmentType.PRIMARY_MARKET -> flowOf(false)
            // Emits again each time the published id set changes, e.g. true once the id appears.
            ApartmentType.SECONDARY_MARKET -> apartmentRepository.userPublishedRealtiesIds.map { ids ->
                ids.contains(apartmentId.id)
            }
        }
    }
}
