/*
 * Maps apartment houses and their per-layout variants between domain models and rows, widening Int
 * fields to Long on write and narrowing them on read. A variant row keeps only layoutId, houseId
 * and floorNumbers. The joined row used on read also carries the house columns, so the house is
 * rebuilt inline.
 */
package com.jalvomex.sdk.database.adapter.apartment

import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentHouseVariant
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouseVariant
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouseVariantWithHouse

internal fun ApartmentHouse.toDbApartmentHouse(): DbApartmentHouse {
    return DbApartmentHouse(
        apartmentHouseId = id,
        name = name,
        constructionStatus = constructionStatus,
        salesStatus = salesStatus,
        floorCount = floorCount?.toLong(),
        endYear = endYear?.toLong(),
        endQuarter = endQuarter?.toLong(),
    )
}

internal fun DbApartmentHouse.toApartmentHouse(): ApartmentHouse {
    return ApartmentHouse(
        id = apartmentHouseId,
        name = name,
        constructionStatus = constructionStatus,
        salesStatus = salesStatus,
        floorCount = floorCount?.toInt(),
        endYear = endYear?.toInt(),
        endQuarter = endQuarter?.toInt(),
    )
}

/**
 * The caller passes layoutId because the variant does not hold it. Only the house id is kept, so
 * the house itself must be saved separately with toDbApartmentHouse.
 */
internal fun ApartmentHouseVariant.toDbApartmentHouseVariant(layoutId: Int):
        DbApartmentHouseVariant {
    return DbApartmentHouseVariant(
        layoutId = layoutId.toLong(),
        houseId = house.id,
        floorNumbers = floorNumbers,
    )
}

/**
 * It builds the house the same way toApartmentHouse does, so a change to one mapping should be
 * made in the other too.
 */
internal fun DbApartmentHouseVariantWithHouse.toApartmentHouseVariant(): ApartmentHouseVariant {
    return ApartmentHouseVariant(
        house = ApartmentHouse(
            id = houseId,
            name = name,
            constructionStatus = constructionStatus,
            salesStatus = salesStatus,
            floorCount = floorCount?.toInt(),
            endYear = endYear?.toInt(),
            endQuarter = endQuarter?.toInt(),
        ),
        floorNumbers = floorNumbers,
    )
}
