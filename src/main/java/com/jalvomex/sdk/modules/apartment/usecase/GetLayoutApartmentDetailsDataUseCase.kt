package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case to get layout apartment details data.
 */
class GetLayoutApartmentDetailsDataUseCase @Inject constructor(
    private val apartmentRepository: ApartmentRepository,
    private val geoRepository: GeoRepository,
) {

    /**
     * Get layout apartment details data.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getApartmentDetailsData(layoutId: Int): LayoutApartmentDetailsData {
        // Unlike geo, failures here propagate to the caller because the details are required.
        val details = apartmentRepository.getLayoutApartmentDetails(layoutId)

        // Building geo is optional; any failure yields null.
        val geo: BuildingGeo? = runCatching {
            geoRepository.getBuildingGeo(details.building.id)
        }.getOrNull()

        // geo may be null, so consumers must handle a missing building geo.
        return LayoutApartmentDetailsData(
            details = details,
            buildingGeo = geo,
        )
    }
}
