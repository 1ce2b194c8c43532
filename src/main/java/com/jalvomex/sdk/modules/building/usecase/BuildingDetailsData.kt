package com.jalvomex.sdk.modules.building.usecase

import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.realtyform.RealtyForm

/**
 * Everything the building details screen is built from in one load; city and geo may be absent.
 */
data class BuildingDetailsData(
    val building: BuildingDetails,
    val unitsSummary: List<BuildingUnitsGroupSummary>,
    val initialRealties: List<Apartment>,
    val initialRentRealties: List<RealtyApartment>,
    val userRealties: List<RealtyForm>,
    val city: GeoObject?,
    val geo: BuildingGeo?
)
