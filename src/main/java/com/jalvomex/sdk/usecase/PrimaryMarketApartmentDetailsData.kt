/*
 * Result type of GetPrimaryMarketApartmentDetailsDataUseCase, wrapping one
 * PrimaryMarketApartmentDetails value.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails

data class PrimaryMarketApartmentDetailsData(
    val details: PrimaryMarketApartmentDetails
)
