/*
 * Stores a GeoJSON geometry as the UTF-8 bytes of its JSON text, keyed by geo object id with an
 * update date, and decodes those bytes back with the same serializer.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.sdk.database.country.DbGeoObjectGeometry
import kotlinx.serialization.json.Json
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry
import java.util.Date
import kotlin.text.encodeToByteArray
import kotlin.text.decodeToString

internal fun GeoJsonGeometry.toDbGeoObjectGeometry(
    geoObjectId: Int,
    updateDate: Date,
    json: Json,
): DbGeoObjectGeometry =
    DbGeoObjectGeometry(
        geoObjectId = geoObjectId.toLong(),
        updateDate = updateDate,
        geoJson = json.encodeToString(GeoJsonGeometry.serializer(), this).encodeToByteArray(),
    )


/**
 * Malformed stored JSON makes decodeFromString throw.
 */
internal fun DbGeoObjectGeometry.toGeoJsonGeometry(
    json: Json,
): GeoJsonGeometry =
    json.decodeFromString(GeoJsonGeometry.serializer(), geoJson.decodeToString())
