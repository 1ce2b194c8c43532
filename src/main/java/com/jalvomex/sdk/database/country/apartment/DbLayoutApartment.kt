/*
 * Holds one row of an apartment layout record. Price bounds, area and room count may be null,
 * while the building, image and property type are always present.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId

data class DbLayoutApartment(
    val layoutId: Long,
    val apartmentId: ApartmentId,
    val minPrice: Long?,
    val maxPrice: Long?,
    val area: Double?,
    val buildingId: Long,
    val imageId: Long,
    val propertyType: PropertyType,
    val roomCount: Long?
) {
    /**
     * Holds the SQLDelight column adapters that convert the apartment id and property type to and
     * from String column values.
     */
    class Adapter(
        val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
        val propertyTypeAdapter: ColumnAdapter<PropertyType, String>
    )
}
