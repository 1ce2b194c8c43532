/*
 * Gives the attribute names used to read building features. BuildingContourFeature and
 * BuildingPointFeature read the first four.
 */
package com.jalvomex.sdk.map.jalvomex.feature

object BuildingFeatureKeys {
    const val BUILDING_ID = "buildingId"
    const val SALES_STATUS = "salesStatus"
    const val HAS_3D_HOUSES = "has3dHouses"
    const val HAS_REALTY = "hasRealty"
    const val HAS_HOUSES = "hasHouses"
    const val HAS_RENT_REALTY = "hasRealtyRent"
}
