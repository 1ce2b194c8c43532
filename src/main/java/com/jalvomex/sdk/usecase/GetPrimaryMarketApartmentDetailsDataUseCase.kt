/*
 * Wraps the primary-market apartment details returned by the apartment repository in the data
 * class that callers receive.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.LayoutRepository
import javax.inject.Inject

internal class GetPrimaryMarketApartmentDetailsDataUseCase @Inject constructor(
    private val apartmentRepository: ApartmentRepository,
    private val buildingRepository: BuildingRepository,
    private val layoutRepository: LayoutRepository,
) {

    /**
     * The layoutId is passed unchanged to getPrimaryMarketApartmentDetails, and there is no catch
     * here, so any exception from that call reaches the caller.
     */
    suspend fun getApartmentDetailsData(layoutId: Int): PrimaryMarketApartmentDetailsData {
        return PrimaryMarketApartmentDetailsData(
            details = apartmentRepository.getPrimaryMarketApartmentDetails(layoutId)
        )
    }
}
