/*
 * Holds one secondary-market apartment row as read from the database, with nullable properties for
 * columns that may be empty. Columns stored as text or numbers but typed here as domain values are
 * converted through the adapters below.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.currency.Currency
import java.util.Date

data class DbSecondaryMarketApartment(
    val secondaryMarketApartmentId: Long,
    val apartmentId: ApartmentId,
    val price: Long,
    val area: Double,
    val floorNumber: Long?,
    val apartmentNumber: Long?,
    val address: String?,
    val createTime: Date,
    val buildingId: Long?,
    val houseId: Long?,
    val unitTypeId: Long?,
    val offerType: ObjectOfferType,
    val priceCurrency: Currency?,
    val propertyType: PropertyType,
    val roomCount: Long?,
) {
    /**
     * Holds one ColumnAdapter per column whose Kotlin type differs from its stored form. The
     * apartment id, offer type, property type and currency are stored as String, and createTime as
     * Long.
     */
    class Adapter(
        val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
        val createTimeAdapter: ColumnAdapter<Date, Long>,
        val offerTypeAdapter: ColumnAdapter<ObjectOfferType, String>,
        val priceCurrencyAdapter: ColumnAdapter<Currency, String>,
        val propertyTypeAdapter: ColumnAdapter<PropertyType, String>,
    )
}
