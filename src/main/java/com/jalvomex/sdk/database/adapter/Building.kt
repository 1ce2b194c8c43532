/*
 * Converts buildings, their airflight and their images between domain models and country-database
 * rows. List fields are stored as JSON strings through the caller's Json. An empty list is written
 * as null and a null column is read back as an empty list, so an empty list round-trips as null.
 * Reading a building needs a DbBuildingAdapterData, because the building row itself holds neither
 * the airflight nor the images. Favorites add the date the building was favorited.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingAirflight
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.building.BuildingLabelFallbackSerializer
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.sdk.database.country.DbBuilding
import com.jalvomex.sdk.database.country.DbBuildingAirflight
import com.jalvomex.sdk.database.country.DbBuildingImageWithSources
import com.jalvomex.sdk.database.country.DbBuildingWithState
import com.jalvomex.sdk.database.country.DbImageWithSources
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.Date

/**
 * Ids and the minimum price widen from Int to Long for storage. Labels go through
 * BuildingLabelFallbackSerializer. Any empty list is stored as null rather than as an empty JSON
 * array, so phones = emptyList() gives phonesJsonString = null. Airflight and images are left out
 * of this row and are written by toDbBuildingAirflight and toDbImage.
 */
internal fun Building.toDbBuilding(json: Json): DbBuilding =
    DbBuilding(
        buildingId = id.toLong(),
        minPriceSqm = minPriceSqm?.toLong(),
        developerOffer = developerOffer.name,
        name = name,
        address = address,
        isAirflightAvailable = isAirflightAvailable,
        isPriceVisible = isPriceVisible,
        isLeadFormAvailable = isLeadFormAvailable,
        isLeadPhonesAvailable = isLeadPhonesAvailable,
        labelsJsonString = labels
            .ifEmpty { null }
            ?.let { json.encodeToString(ListSerializer(BuildingLabelFallbackSerializer), it) },
        phonesJsonString = phones
            .ifEmpty { null }
            ?.let { json.encodeToString(ListSerializer(BuildingContactPhone.serializer()), it) },
        developersJsonString = developers
            .ifEmpty { null }
            ?.let { json.encodeToString(ListSerializer(BaseDeveloper.serializer()), it) },
        geoObjectId = geoObjectId?.toLong(),
    )

/**
 * Long columns narrow back with toInt, which wraps values outside Int range. developerOffer must
 * hold the exact name of a DeveloperOffer constant, since valueOf throws IllegalArgumentException
 * otherwise. A null JSON column gives an empty list, while malformed JSON makes decodeFromString
 * throw.
 */
internal fun DbBuildingWithState.toBuilding(
    json: Json,
    data: DbBuildingAdapterData,
): Building =
    Building(
        id = buildingId.toInt(),
        minPriceSqm = minPriceSqm?.toInt(),
        developerOffer = DeveloperOffer.valueOf(developerOffer),
        name = name,
        address = address,
        airflight = data.buildingAirflight,
        isAirflightAvailable = isAirflightAvailable,
        images = data.images,
        developers = developersJsonString
            ?.let { json.decodeFromString(ListSerializer(BaseDeveloper.serializer()), it) }
            ?: emptyList(),
        labels = labelsJsonString
            ?.let { json.decodeFromString(ListSerializer(BuildingLabelFallbackSerializer), it) }
            ?: emptyList(),
        phones = phonesJsonString
            ?.let { json.decodeFromString(ListSerializer(BuildingContactPhone.serializer()), it) }
            ?: emptyList(),
        isPriceVisible = isPriceVisible,
        isLeadFormAvailable = isLeadFormAvailable,
        isLeadPhonesAvailable = isLeadPhonesAvailable,
        geoObjectId = geoObjectId?.toInt(),
    )

/**
 * When the row has no addToFavoriteDate, the caller's currentDate is used, so the returned
 * Favorite always has a date.
 */
internal fun DbBuildingWithState.toFavoriteBuilding(
    json: Json,
    data: DbBuildingAdapterData,
    currentDate: Date
): Favorite<Building> =
    Favorite(
        obj = toBuilding(json, data),
        addDate = addToFavoriteDate ?: currentDate,
    )

/**
 * The airflight row is keyed by the building id passed in, widened to Long, and the other four
 * fields copy across as they are.
 */
internal fun BuildingAirflight.toDbBuildingAirflight(buildingId: Int): DbBuildingAirflight =
    DbBuildingAirflight(
        airflightBuildingId = buildingId.toLong(),
        videoUrl = videoUrl,
        coverUrl = coverUrl,
        date = date,
        isReverted = isReverted,
    )


/**
 * Reverses toDbBuildingAirflight, and the building key is not carried into the domain object.
 */
internal fun DbBuildingAirflight.toBuildingAirflight(): BuildingAirflight =
    BuildingAirflight(
        videoUrl = videoUrl,
        coverUrl = coverUrl,
        date = date,
        isReverted = isReverted,
    )


/**
 * Reshapes a building image join row into the generic image-with-sources row, so the shared
 * toImage can build the Image.
 */
internal fun DbBuildingImageWithSources.toDbImageWithSources(): DbImageWithSources =
    DbImageWithSources(
        imageId = imageId,
        imageSourceId = imageSourceId,
        width = width,
        height = height,
        url = url,
    )


/**
 * The join yields one row per source, so rows are grouped by imageId and each group becomes one
 * Image. groupBy keeps first-seen order: rows for images 7, 7, 9 give image 7 with two sources,
 * then image 9.
 */
internal fun List<DbBuildingImageWithSources>.toImages(): List<Image> =
    map(DbBuildingImageWithSources::toDbImageWithSources)
        .groupBy(DbImageWithSources::imageId)
        .values
        .map(List<DbImageWithSources>::toImage)
