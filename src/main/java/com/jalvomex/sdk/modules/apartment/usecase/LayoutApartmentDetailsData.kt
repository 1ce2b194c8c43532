/*
 * Holds layout apartment details together with the building's geo data, which may be null.
 */
package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails
import com.jalvomex.domain.model.geo.BuildingGeo

data class LayoutApartmentDetailsData(
  val details: LayoutApartmentDetails,
  val buildingGeo: BuildingGeo?,
)
