/*
 * Holds one row of an apartment realty listing. Price, area, creation time, property type and
 * offer type are required, while currency, floor, room count, address and the building or house
 * link may be null.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.currency.Currency
import java.util.Date

data class DbRealtyApartment(
    val realtyId: Long,
    val apartmentId: ApartmentId,
    val price: Long,
    val priceCurrency: Currency?,
    val area: Double,
    val floorNumber: Long?,
    val propertyType: PropertyType,
    val roomCount: Long?,
    val address: String?,
    val createTime: Date,
    val buildingId: Long?,
    val houseId: Long?,
    val offerType: ObjectOfferType
) {
    /**
     * Groups the SQLDelight column adapters for the non-primitive columns. Creation time is stored
     * as a Long, and the apartment id, currency, property type and offer type are stored as
     * Strings.
     */
    class Adapter(
        val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
        val priceCurrencyAdapter: ColumnAdapter<Currency, String>,
        val propertyTypeAdapter: ColumnAdapter<PropertyType, String>,
        val createTimeAdapter: ColumnAdapter<Date, Long>,
        val offerTypeAdapter: ColumnAdapter<ObjectOfferType, String>
    )
}
