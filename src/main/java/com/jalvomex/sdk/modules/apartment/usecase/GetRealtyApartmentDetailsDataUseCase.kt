/*
 * Assembles what a realty apartment's details screen needs: the apartment details, its building's
 * geo data when a building is known, and a first page of other listings from the same house or
 * building. The details are loaded first because their ids and offer type drive both later calls.
 * A failure in the geo lookup only leaves buildingGeo null, while errors from the details or
 * neighbour calls propagate to the caller. loadNeighborRealties is public, so later pages can be
 * fetched by passing a larger offset.
 */
package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetRealtyApartmentDetailsDataUseCase @Inject constructor(
  private val apartmentRepository: ApartmentRepository,
  private val geoRepository: GeoRepository
) {
  @Throws(AppError::class, CancellationException::class)
  suspend fun getApartmentDetailsData(realtyId: Int, usingCache: Boolean): RealtyApartmentDetailsData {
    val details = apartmentRepository.getRealtyApartmentDetails(realtyId, usingCache)
    // Geo data is requested only when the details carry a building; otherwise buildingGeo stays
    // null without any call.
    val buildingGeo = details.building?.let {
      runCatching { geoRepository.getBuildingGeo(it.id) }.getOrNull()
    }
    val realties = loadNeighborRealties(
      realtyId = details.realtyId,
      offerType = details.offerType,
      buildingId = details.building?.id,
      houseId = details.house?.id,
      osmHouseId = details.osmHouseId
    )
    return RealtyApartmentDetailsData(
      details = details,
      buildingGeo = buildingGeo,
      neighbourRealties = realties,
    )
  }

  @Throws(AppError::class, CancellationException::class)
  suspend fun loadNeighborRealties(
    realtyId: Int,
    offerType: ObjectOfferType,
    buildingId: Int?,
    houseId: Long?,
    osmHouseId: Long?,
    offset: Int = 0
  ): List<Apartment> {
    // The offer type picks sale or rent endpoints, and the first non-null id wins in the order
    // house, building, OSM house. For example, with both houseId and buildingId set, only the
    // house is queried. The current realty is then removed from the page, so a page of 10 that
    // contains it yields 9 items.
    return when (offerType) {
      ObjectOfferType.SALE -> when {
        houseId != null -> apartmentRepository.getHouseApartments(
          houseId,
          filter = Filter.createSecondaryMarketApartmentsFilter(),
          limit = NEIGHBOUR_REALTIES_COUNT,
          offset = offset
        )
        buildingId != null -> apartmentRepository.getBuildingApartments(
          buildingId,
          filter = Filter.createSecondaryMarketApartmentsFilter(),
          limit = NEIGHBOUR_REALTIES_COUNT,
          offset = offset
        )
        osmHouseId != null -> apartmentRepository.getOSMHouseApartments(
          osmHouseId,
          filter = Filter.createSecondaryMarketApartmentsFilter(),
          limit = NEIGHBOUR_REALTIES_COUNT,
          offset = offset
        )
        else -> emptyList()
      }
      ObjectOfferType.RENT -> when {
        houseId != null -> apartmentRepository.getHouseRentRealties(
          houseId,
          filter = Filter.createForRent(),
          limit = NEIGHBOUR_REALTIES_COUNT,
          offset = offset
        )
        buildingId != null -> apartmentRepository.getBuildingRentRealties(
          buildingId,
          filter = Filter.createForRent(),
          limit = NEIGHBOUR_REALTIES_COUNT,
          offset = offset
        )
        osmHouseId != null -> apartmentRepository.getOSMHouseRentRealties(
          osmHouseId,
          filter = Filter.createForRent(),
          limit = NEIGHBOUR_REALTIES_COUNT,
          offset = offset
        )
        else -> emptyList()
      }
      // Any offer type other than sale or rent fails the whole load, including
      // getApartmentDetailsData.
      ObjectOfferType.UNKNOWN -> throw UnknownError("Unsupported ObjectOfferType")
    }.filter { it.id.id != realtyId }
  }

  companion object {
    /**
     * Page size sent as the limit to every neighbour request.
     */
    const val NEIGHBOUR_REALTIES_COUNT: Int = 10
  }
}
