/*
 * Converts geo objects to and from rows. The category is stored as a JSON string through
 * GeoObjectCategoryFallbackSerializer with the default Json instance, and the bounding box is
 * split into two corner columns.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.model.geo.BoundingBox
import com.jalvomex.domain.model.geo.Coordinates
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeoObjectCategoryFallbackSerializer
import com.jalvomex.sdk.database.country.DbGeoObject
import kotlinx.serialization.json.Json
import java.util.Date

/**
 * Returns a builder so one mapped object can make its row with a sort order, or with none as null.
 */
internal fun GeoObject.toDbGeoObject(
    isMainGeoObject: Boolean,
    updateDate: Date,
): (Int?) -> DbGeoObject = { sortOrder ->
    DbGeoObject(
        geoObjectId = id.toLong(),
        parentGeoObjectId = parentId?.toLong(),
        coordinates = Coordinates(coordinates),
        category = Json.encodeToString(GeoObjectCategoryFallbackSerializer, category),
        name = name,
        genitiveName = genitiveName,
        prepositionName = prepositionName,
        boundsNorthEast = boundingBox?.northEast,
        boundsSouthWest = boundingBox?.southWest,
        isMainGeoObject = isMainGeoObject,
        hasChildren = hasChildren,
        updateDate = updateDate,
        sortOrder = sortOrder?.toLong(),
    )
}

/**
 * Ids narrow from Long to Int, and the category is decoded with the same serializer that wrote it.
 */
internal fun DbGeoObject.toGeoObject(): GeoObject =
    GeoObject(
        id = geoObjectId.toInt(),
        parentId = parentGeoObjectId?.toInt(),
        coordinates = coordinates,
        category = Json.decodeFromString(GeoObjectCategoryFallbackSerializer, category),
        name = name,
        genitiveName = genitiveName,
        prepositionName = prepositionName,
        boundingBox = if (boundsNorthEast != null && boundsSouthWest != null) {
            // A box is rebuilt only when both corners are stored. If either corner is null,
            // boundingBox is null, which matches a null box written as two null columns.
            BoundingBox(
                northEast = boundsNorthEast,
                southWest = boundsSouthWest,
            )
        } else {
            null
        },
        hasChildren = hasChildren,
    )
