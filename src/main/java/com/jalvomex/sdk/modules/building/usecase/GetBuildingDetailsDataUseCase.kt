/*
 * Collects everything known about one building into a single BuildingDetailsData by calling the
 * building, apartment and geo repositories one after another. The building details come first
 * because their hasSaleRealties, hasRentRealties and geoObjectId decide which later calls run and
 * with what arguments. AppFeaturesService flags can turn off the listing requests. An error from
 * any repository ends the whole call.
 */
package com.jalvomex.sdk.modules.building.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

internal class GetBuildingDetailsDataUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val apartmentRepository: ApartmentRepository,
    private val geoRepository: GeoRepository,
    private val appFeaturesService: AppFeaturesService,
) {

    /**
     * Each call waits for the previous one, so the total time is the sum of all requests, and one
     * failure means no partial result is returned.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getBuildingDetailsData(buildingId: Int): BuildingDetailsData {
        // Get all needed data
        val buildingDetails = buildingRepository.getBuildingDetails(buildingId)
        val unitsSummary = apartmentRepository.getBuildingUnitsSummary(buildingId)
        // Only the first page of five secondary-market listings is loaded. When listing is turned
        // off or the building reports no sale realties, no request is made and the list is empty.
        val saleRealties =
            if (!appFeaturesService.isListingRealtiesAvailable() || !buildingDetails.hasSaleRealties) {
                emptyList()
            } else {
                apartmentRepository.getBuildingApartments(
                    buildingId = buildingId,
                    filter = Filter.createSecondaryMarketApartmentsFilter(),
                    limit = 5,
                    offset = 0,
                )
            }
        // Rent listings use their own feature flag and the hasRentRealties value, so rent can be
        // loaded while sale is skipped, or the other way round.
        val rentRealties =
            if (!appFeaturesService.isListingRentRealtiesAvailable() || !buildingDetails.hasRentRealties) {
                emptyList()
            } else {
                apartmentRepository.getBuildingRentRealties(
                    buildingId = buildingId,
                    filter = Filter.createForRent(),
                    limit = 5,
                    offset = 0,
                )
            }
        val userRealties =
            // Filter own published realties
            if (appFeaturesService.isListingRealtiesAvailable()) {
                // This reads the current value already held in userRealties, with no request. It
                // keeps only published forms for this building, and it depends on the sale listing
                // flag rather than the rent one.
                apartmentRepository.userRealties.value.filter { realtyForm ->
                    realtyForm.isPublished && realtyForm.buildingId == buildingId
                }
            } else {
                emptyList()
            }
        // The city lookup uses the geoObjectId from the details fetched above, so it must run
        // after that call.
        val geoObject = geoRepository.getGeoObject(buildingDetails.geoObjectId)
        val buildingGeo = geoRepository.getBuildingGeo(buildingId)

        return BuildingDetailsData(
            building = buildingDetails,
            unitsSummary = unitsSummary,
            initialRealties = saleRealties,
            initialRentRealties = rentRealties,
            userRealties = userRealties,
            city = geoObject,
            geo = buildingGeo,
        )
    }
}
