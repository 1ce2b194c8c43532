/*
 * Holds one apartment record as plain values: identity, type, favorite flag and update time, then
 * two groups of nullable fields, one for secondary-market flats and one for primary-market
 * apartments. Because every field in both groups is nullable, a single type can carry a record
 * that fills either group. The only behavior is a multi-line string form for logging or debugging.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import java.util.Date

/**
 * As a data class, equals, hashCode, copy and componentN are generated from every constructor
 * property, so two instances are equal only if all fields match, including nulls.
 */
public data class DbJoinedApartment(
    val apartmentId: ApartmentId,
    val type: ApartmentType,
    val isFavorite: Boolean,
    val updateDate: Date,

    // secondary market flats

    val secondaryMarketApartmentId: Int?,
    val secondaryMarketApartmentPrice: Int?,
    val secondaryMarketApartmentArea: Double?,
    val secondaryMarketApartmentFloorNumber: Int?,
    val secondaryMarketApartmentNumber: Int?,
    val secondaryMarketApartmentAddress: String?,
    val secondaryMarketApartmentCreateTime: Date?,
    val secondaryMarketApartmentUnitTypeId: Int?,
    val secondaryMarketApartmentBuildingId: Int?,
    val secondaryMarketApartmentHouseId: Int?,

    // primary market apartments

    val primaryMarketApartmentLayoutId: Int?,
    val primaryMarketApartmentPrice: Int?,
    val primaryMarketApartmentArea: Double?,
    val primaryMarketApartmentBuildingId: Int?,
    val primaryMarketApartmentUnitTypeId: Int?,
    val primaryMarketApartmentImageId: Int?,
) {
    /**
     * Replaces the generated single-line toString with one property per line, in constructor
     * order; a null field prints as the text null.
     */
    override fun toString(): String {
        // trimMargin drops each line's leading whitespace through the first "|" and removes the
        // blank first and last lines, so "            |  isFavorite: true" becomes "  isFavorite:
        // true".
        return """
            |DbJoinedApartment [
            |  apartmentId: $apartmentId
            |  type: $type
            |  isFavorite: $isFavorite
            |  updateDate: $updateDate
            |  secondaryMarketApartmentId: $secondaryMarketApartmentId
            |  secondaryMarketApartmentPrice: $secondaryMarketApartmentPrice
            |  secondaryMarketApartmentArea: $secondaryMarketApartmentArea
            |  secondaryMarketApartmentFloorNumber: $secondaryMarketApartmentFloorNumber
            |  secondaryMarketApartmentNumber: $secondaryMarketApartmentNumber
            |  secondaryMarketApartmentAddress: $secondaryMarketApartmentAddress
            |  secondaryMarketApartmentCreateTime: $secondaryMarketApartmentCreateTime
            |  secondaryMarketApartmentUnitTypeId: $secondaryMarketApartmentUnitTypeId
            |  secondaryMarketApartmentBuildingId: $secondaryMarketApartmentBuildingId
            |  secondaryMarketApartmentHouseId: $secondaryMarketApartmentHouseId
            |  primaryMarketApartmentLayoutId: $primaryMarketApartmentLayoutId
            |  primaryMarketApartmentPrice: $primaryMarketApartmentPrice
            |  primaryMarketApartmentArea: $primaryMarketApartmentArea
            |  primaryMarketApartmentBuildingId: $primaryMarketApartmentBuildingId
            |  primaryMarketApartmentUnitTypeId: $primaryMarketApartmentUnitTypeId
            |  primaryMarketApartmentImageId: $primaryMarketApartmentImageId
            |]
        """.trimMargin()
    }
}
