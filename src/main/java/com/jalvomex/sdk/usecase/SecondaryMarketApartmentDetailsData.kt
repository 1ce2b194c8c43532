/*
 * Result type of GetSecondaryMarketApartmentDetailsDataUseCase, wrapping one
 * SecondaryMarketApartmentDetails value.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails

data class SecondaryMarketApartmentDetailsData(
    val details: SecondaryMarketApartmentDetails
)
