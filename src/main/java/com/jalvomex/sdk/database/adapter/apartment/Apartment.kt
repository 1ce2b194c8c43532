/*
 * Converts apartments between domain models and database rows in both directions. On write, an
 * Apartment becomes a DbApartment header plus a type-specific DbLayoutApartment or
 * DbRealtyApartment row. On read, a DbJoinedApartment is combined with related objects that were
 * loaded separately and passed in a DbApartmentAdapterData, and rebuilt as a LayoutApartment or
 * RealtyApartment. Any required column that comes back null raises a DatabaseError, and realty
 * image rows are grouped back into images.
 */
package com.jalvomex.sdk.database.adapter.apartment

import com.jalvomex.domain.error.DatabaseError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.price.PriceRange
import com.jalvomex.domain.model.price.PriceWithCurrency
import com.jalvomex.sdk.database.adapter.toImage
import com.jalvomex.sdk.database.country.DbImageWithSources
import com.jalvomex.sdk.database.country.apartment.DbApartment
import com.jalvomex.sdk.database.country.apartment.DbJoinedApartment
import com.jalvomex.sdk.database.country.apartment.DbLayoutApartment
import com.jalvomex.sdk.database.country.apartment.DbRealtyApartment
import com.jalvomex.sdk.database.country.apartment.DbRealtyApartmentImageWithSources
import java.util.Date

/**
 * The header row keeps only the id and type; prices, areas and links to other objects go into the
 * type-specific rows.
 */
internal fun Apartment.toDbApartment() = DbApartment(
    apartmentId = id,
    type = type,
)

/**
 * The domain class is chosen by type: PRIMARY_MARKET reads the layout columns, SECONDARY_MARKET
 * reads the realty columns, and UNIT throws NotImplementedError. Building, images and house
 * variants come from data rather than the row, so the caller must load them before calling.
 */
@Suppress("ComplexMethod", "LongMethod", "ThrowsCount")
internal fun DbJoinedApartment.toApartment(
    data: DbApartmentAdapterData,
    defaultCurrency: Currency,
    currentDate: Date,
): Apartment =
    when (type) {
        ApartmentType.PRIMARY_MARKET -> LayoutApartment(
            layoutId = layoutId?.toInt()
                ?: throwRequiredApartmentFieldException("layoutId", this),
            type = type,
            priceRange = if (layoutMinPrice != null || layoutMaxPrice != null) {
                // The range is null only when both bounds are null; for example, min 100 with max
                // null gives PriceRange(100, null).
                PriceRange(
                    layoutMinPrice?.toInt(),
                    layoutMaxPrice?.toInt(),
                )
            } else {
                null
            },
            area = layoutArea,
            roomCount = layoutRoomCount?.toInt(),
            propertyType = layoutPropertyType
                ?: throwRequiredApartmentFieldException("propertyType", this),
            image = data.layoutImage
                ?: throwRequiredApartmentFieldException("layoutImage", this),
            building = data.building
                ?: throwRequiredApartmentFieldException("building", this),
            houseVariants = data.houseVariants
                ?: throwRequiredApartmentFieldException("houseVariants", this),
        )
        ApartmentType.UNIT ->
            throw NotImplementedError("Units not supported for saving in DB")
        // A null currency falls back to defaultCurrency, and a stored -1.0 area reads back as
        // null. Building and house are optional here, unlike in the layout branch. The promo video
        // is set to null because toDbRealtyApartment writes no column for it.
        ApartmentType.SECONDARY_MARKET -> RealtyApartment(
            realtyId = realtyId?.toInt()
                ?: throwRequiredApartmentFieldException("realtyId", this),
            type = type,
            offerType = realtyOfferType
                ?: throwRequiredApartmentFieldException("realtyOfferType", this),
            price = PriceWithCurrency(
                realtyPrice
                    ?: throwRequiredApartmentFieldException("realtyPrice", this),
                realtyPriceCurrency ?: defaultCurrency,
            ),
            area = realtyArea.takeIf { it != APARTMENT_EMPTY_AREA },
            floorNumber = realtyFloorNumber?.toInt(),
            address = realtyAddress,
            images = data.realtyImages
                ?: throwRequiredApartmentFieldException("images", this),
            createTime = realtyCreateTime
                ?: throwRequiredApartmentFieldException("realtyCreateTime", this),
            building = data.building,
            house = data.house,
            propertyType = realtyPropertyType
                ?: throwRequiredApartmentFieldException("realtyPropertyType", this),
            roomCount = realtyRoomCount?.toInt(),
            roomTourPromoVideo = null,
        )
    }

/**
 * It returns Nothing, so it can sit on the right of ?: inside an expression. The message names the
 * field and includes the whole row through its string form.
 */
internal fun throwRequiredApartmentFieldException(name: String, dbObject: DbJoinedApartment): Nothing {
    throw DatabaseError(IllegalStateException("$name field required DbJoinedApartment for type $dbObject"))
}

/**
 * If the row has no addToFavoriteDate, currentDate is used instead; a DatabaseError from
 * toApartment passes through unchanged.
 */
internal fun DbJoinedApartment.toFavoriteApartment(
    data: DbApartmentAdapterData,
    defaultCurrency: Currency,
    currentDate: Date,
): Favorite<Apartment> = Favorite(
    obj = toApartment(
        data = data,
        defaultCurrency = defaultCurrency,
        currentDate = currentDate,
    ),
    addDate = addToFavoriteDate ?: currentDate,
)

/**
 * Ints are widened to Long. A null priceRange writes both bounds as null, which toApartment reads
 * back as a null range. Building and image are required, and only their ids are stored.
 */
internal fun LayoutApartment.toDbLayoutApartment(): DbLayoutApartment {
    return DbLayoutApartment(
        layoutId = layoutId.toLong(),
        apartmentId = id,
        minPrice = priceRange?.min?.toLong(),
        maxPrice = priceRange?.max?.toLong(),
        area = area,
        buildingId = building.id.toLong(),
        imageId = image.id.toLong(),
        propertyType = propertyType,
        roomCount = roomCount?.toLong(),
    )
}

/**
 * A null area is written as the -1.0 marker that toApartment turns back into null; building and
 * house ids may be null.
 */
internal fun RealtyApartment.toDbRealtyApartment(): DbRealtyApartment {
    return DbRealtyApartment(
        realtyId = realtyId.toLong(),
        apartmentId = id,
        offerType = offerType,
        price = price.value,
        priceCurrency = price.currency,
        area = area ?: APARTMENT_EMPTY_AREA,
        floorNumber = floorNumber?.toLong(),
        propertyType = propertyType,
        roomCount = roomCount?.toLong(),
        address = address,
        createTime = createTime,
        buildingId = building?.id?.toLong(),
        houseId = house?.id,
    )
}

/**
 * The fields are copied one to one, so realty image rows can reuse the shared toImage conversion.
 */
internal fun DbRealtyApartmentImageWithSources.toDbImageWithSources(): DbImageWithSources {
    return DbImageWithSources(
        imageId = imageId,
        imageSourceId = imageSourceId,
        width = width,
        height = height,
        url = url,
    )
}

/**
 * Each row is one source of an image, and rows are grouped by imageId in first-seen order: rows
 * (1,a), (1,b), (2,c) give two images, the first with two sources. An empty list gives no images.
 */
internal fun List<DbRealtyApartmentImageWithSources>.toImages(): List<Image> {
    return map(DbRealtyApartmentImageWithSources::toDbImageWithSources)
        .groupBy(DbImageWithSources::imageId)
        .map { entry -> entry.value.toImage() }
}

// Stored in place of a missing realty area
private const val APARTMENT_EMPTY_AREA = -1.0
