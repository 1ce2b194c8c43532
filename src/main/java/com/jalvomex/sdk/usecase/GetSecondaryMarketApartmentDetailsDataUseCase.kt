/*
 * Fetches secondary-market apartment details by secondary object id and wraps them in a result
 * data class.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.sdk.repository.ApartmentRepository
import javax.inject.Inject

internal class GetSecondaryMarketApartmentDetailsDataUseCase @Inject constructor(
    private val apartmentRepository: ApartmentRepository,
) {

    /**
     * There is no error handling here, so repository exceptions reach the caller.
     */
    suspend fun getApartmentDetailsData(
        secondaryObjectId: Int,
    ): SecondaryMarketApartmentDetailsData {
        return SecondaryMarketApartmentDetailsData(
            details = apartmentRepository.getSecondaryMarketApartmentDetails(secondaryObjectId)
        )
    }
}
