/*
 * Bundles realty apartment details with optional building geo data and the list of neighbouring
 * apartments, as one result value.
 */
package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.geo.BuildingGeo

data class RealtyApartmentDetailsData(
    val details: RealtyApartmentDetails,
    val buildingGeo: BuildingGeo?,
    val neighbourRealties: List<Apartment>
)
