/*
 * Holds one flattened row that pairs an apartment's identity, type and favorite state with two
 * optional groups of columns, one prefixed realty and one prefixed layout.
 */
package com.jalvomex.sdk.database.country.apartment

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.currency.Currency
import java.util.Date

/**
 * Only the first four fields are non-null; addToFavoriteDate and every realty and layout field may
 * be null, so callers must check each group before use. As a data class, equality covers all
 * fields, both dates included.
 */
data class DbJoinedApartment(
    val apartmentId: ApartmentId,
    val type: ApartmentType,

    val isFavorite: Boolean,
    val updateDate: Date,
    val addToFavoriteDate: Date?,

    val realtyId: Long?,
    val realtyPrice: Long?,
    val realtyPriceCurrency: Currency?,
    val realtyArea: Double?,
    val realtyFloorNumber: Long?,
    val realtyAddress: String?,
    val realtyCreateTime: Date?,
    val realtyBuildingId: Long?,
    val realtyHouseId: Long?,
    val realtyOfferType: ObjectOfferType?,
    val realtyPropertyType: PropertyType?,
    val realtyRoomCount: Long?,

    val layoutId: Long?,
    val layoutMinPrice: Long?,
    val layoutMaxPrice: Long?,
    val layoutArea: Double?,
    val layoutBuildingId: Long?,
    val layoutImageId: Long?,
    val layoutPropertyType: PropertyType?,
    val layoutRoomCount: Long?
)
