/*
 * Converts map features in both directions between GeoJsonFeature, whose properties are
 * kotlinx.serialization JSON, and the Mapbox Feature, whose properties are Gson JSON. Geometry
 * goes to the toMapboxGeometry and toGeoJsonGeometry conversions. Property values go through the
 * two JsonElement converters below, which recurse into nested objects and arrays.
 */
package com.jalvomex.sdk.map.extensions

import com.jalvomex.sdk.map.exception.MapInvalidFeatureException
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import ua.obnodex.turfkmp.geojson.GeoJsonFeature

/**
 * Each property value is converted on its own and added under the same key to a new Gson object.
 */
public inline fun GeoJsonFeature.toMapboxFeature(): Feature {
    val mapboxGeometry: Geometry = geometry.toMapboxGeometry()
    val mapboxProperties = com.google.gson.JsonObject().apply {
        properties.forEach { (key, value) -> add(key, value.toGsonJsonElement()) }
    }
    return Feature.fromGeometry(mapboxGeometry, mapboxProperties)
}

public inline fun Feature.toGeoJsonFeature(): GeoJsonFeature {
    // A Mapbox feature can lack geometry, and that case throws instead of building a
    // GeoJsonFeature; missing properties only give an empty map.
    val geoJsonGeometry = geometry()?.toGeoJsonGeometry() ?: throw MapInvalidFeatureException(
        "Geometry is null is feature $this"
    )
    val geoJsonProperties = properties()?.entrySet()?.associate { (it.key to it.value
        .toKotlinxJsonElement()) } ?: emptyMap()
    return GeoJsonFeature(geoJsonGeometry, geoJsonProperties)
}

public fun com.google.gson.JsonElement.toKotlinxJsonElement(): JsonElement {
    return when (this) {
        is com.google.gson.JsonNull -> JsonNull
        is com.google.gson.JsonPrimitive -> when {
            // Checks run boolean, then number, then string, and a Gson primitive matching none of
            // them becomes JsonNull.
            isBoolean -> JsonPrimitive(asBoolean)
            isNumber -> JsonPrimitive(asNumber)
            isString -> JsonPrimitive(asString)
            // Unknown JsonPrimitive
            else -> JsonNull
        }
        is com.google.gson.JsonObject -> JsonObject(
            entrySet().associate { (it.key to it.value.toKotlinxJsonElement()) }
        )
        is com.google.gson.JsonArray -> JsonArray(map { it.toKotlinxJsonElement() })
        // Unknown gson's JsonElement
        else -> JsonNull
    }
}

public fun JsonElement.toGsonJsonElement(): com.google.gson.JsonElement {
    // JsonNull is itself a JsonPrimitive, so it takes this first branch. Its content "null" parses
    // as neither boolean nor number, and contentOrNull is null for it, so it reaches the final
    // else and becomes Gson's JsonNull.
    return when (this) {
        is JsonPrimitive -> when {
            // Quoted strings stay strings, even when their text looks like a number or boolean
            isString -> com.google.gson.JsonPrimitive(content)
            // For unquoted values, first check if it's a valid boolean
            booleanOrNull != null -> com.google.gson.JsonPrimitive(boolean)
            // Second, check if it's a valid number
            intOrNull != null -> com.google.gson.JsonPrimitive(int)
            // Example: 3000000000 is outside the Int range, so intOrNull is null and the value is
            // kept as a Long, while 42 stops at the Int branch.
            longOrNull != null -> com.google.gson.JsonPrimitive(long)
            // Anything that parses as neither Int nor Long but as a number, such as 1.5, is
            // carried over as Double.
            doubleOrNull != null -> com.google.gson.JsonPrimitive(double)
            // Finally, if it's not a boolean or number, treat as a string
            contentOrNull != null -> com.google.gson.JsonPrimitive(content)
            else -> com.google.gson.JsonNull.INSTANCE
        }
        is JsonNull -> com.google.gson.JsonNull.INSTANCE
        is JsonObject -> com.google.gson.JsonObject().apply {
            // Keys are kept as they are and each value is converted recursively; the array branch
            // below keeps element order.
            this@toGsonJsonElement.forEach { (key, value) -> add(key ,value.toGsonJsonElement()) }
        }
        is JsonArray -> com.google.gson.JsonArray().apply {
            this@toGsonJsonElement.forEach { add(it.toGsonJsonElement()) }
        }
    }
}
