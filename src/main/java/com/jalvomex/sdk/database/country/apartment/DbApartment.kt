/*
 * Holds one apartment row as a typed apartment ID and type; the nested Adapter supplies the
 * conversions for both.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType

data class DbApartment(
    val apartmentId: ApartmentId,
    val type: ApartmentType,
) {
    /**
     * Each SQLDelight column adapter maps its domain type to and from a stored String column.
     */
    class Adapter(
        val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
        val typeAdapter: ColumnAdapter<ApartmentType, String>,
    )
}
