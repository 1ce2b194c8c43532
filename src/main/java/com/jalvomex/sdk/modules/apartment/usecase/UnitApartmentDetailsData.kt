/*
 * Pairs unit apartment details with optional building geo data as one result value.
 */
package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import com.jalvomex.domain.model.geo.BuildingGeo

data class UnitApartmentDetailsData(
    val details: UnitApartmentDetails,
    val buildingGeo: BuildingGeo?,
)
