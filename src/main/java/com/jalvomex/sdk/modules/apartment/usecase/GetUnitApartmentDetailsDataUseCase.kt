/*
 * Loads a unit apartment's details and then its building's geo data, and returns both together.
 * Errors from the details call propagate, while any failure of the geo lookup leaves buildingGeo
 * null.
 */
package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetUnitApartmentDetailsDataUseCase @Inject constructor(
  private val apartmentRepository: ApartmentRepository,
  private val geoRepository: GeoRepository
) {
  @Throws(AppError::class, CancellationException::class)
  suspend fun getApartmentDetailsData(unitId: Int): UnitApartmentDetailsData {
    val details = apartmentRepository.getUnitApartmentDetails(unitId)
    // The unit's building is used without a null check, so the geo lookup is attempted for every
    // unit.
    val buildingGeo = runCatching { geoRepository.getBuildingGeo(details.building.id) }.getOrNull()
    return UnitApartmentDetailsData(
      details = details,
      buildingGeo = buildingGeo,
    )
  }
}
