/*
 * Holds the related objects, loaded separately, that toApartment merges into a joined apartment
 * row.
 */
package com.jalvomex.sdk.database.adapter.apartment

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentHouseVariant

/**
 * Every field is nullable, and toApartment throws DatabaseError when a field its apartment type
 * requires is null.
 */
internal class DbApartmentAdapterData(
    val building: ApartmentBuilding?,
    val house: ApartmentHouse?,
    val layoutImage: Image?,
    val houseVariants: List<ApartmentHouseVariant>?,
    val realtyImages: List<Image>?,
)
