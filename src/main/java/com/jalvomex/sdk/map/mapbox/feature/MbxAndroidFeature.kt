/*
 * Wraps a Mapbox GeoJSON Feature behind the MapboxFeature interface. Writes turn Kotlin scalars
 * into Gson elements and store them on the wrapped feature. Reads fetch the stored element and
 * unwrap JSON primitives back into Kotlin values. The identifier is read from the wrapped feature
 * on every access.
 */
package com.jalvomex.sdk.map.mapbox.feature

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.jalvomex.sdk.map.extensions.toGeoJsonFeature
import com.jalvomex.sdk.map.extensions.toGeoJsonGeometry
import com.mapbox.geojson.Feature
import ua.obnodex.turfkmp.geojson.GeoJsonFeature
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

public class MbxAndroidFeature(public val mglFeature: Feature) : MapboxFeature {

    /**
     * The geometry is converted once when the wrapper is built, so every later read returns this
     * stored value without converting again.
     */
    override val geometry: GeoJsonGeometry? = mglFeature.geometry()?.toGeoJsonGeometry()

    override val identifier: String?
        get() = mglFeature.id()


    override fun addAttribute(key: String, value: Any?) {
        // Only scalars and null are accepted here. Lists, maps or other objects throw
        // IllegalArgumentException, whereas the factory's createJsonPrimitive does accept lists
        // and maps.
        val element: JsonElement = when (value) {
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Char -> JsonPrimitive(value)
            // Null is stored as JSON null, so hasAttribute then reports the key as present, and
            // getAttribute returns the JsonNull element rather than null.
            null -> JsonNull.INSTANCE
            else -> throw IllegalArgumentException("Argument type of $value not supported")
        }
        mglFeature.addProperty(key, element)
    }

    override fun getAttribute(key: String): Any? {
        val element = mglFeature.getProperty(key) ?: return null
        // Primitives are unwrapped to Boolean, Number or String, while arrays, objects and JSON
        // null come back as their Gson element unchanged.
        return if (element is JsonPrimitive) {
            when {
                element.isBoolean -> element.asBoolean
                element.isNumber -> element.asNumber
                element.isString -> element.asString
                else -> null
            }
        } else element
    }

    override fun getNumberAttribute(key: String): Double? {
        val element = mglFeature.getProperty(key)
        // A string such as "5" is not converted. Only values stored as JSON numbers produce a
        // result, so a stored 3 comes back as 3.0.
        return if (element != null && element is JsonPrimitive && element.isNumber) element.asNumber.toDouble()
        else null
    }

    override fun getBooleanAttribute(key: String): Boolean? {
        val element = mglFeature.getProperty(key)
        return if (element != null && element is JsonPrimitive && element.isBoolean) element.asBoolean
        else null
    }

    override fun getStringAttribute(key: String): String? {
        val element = mglFeature.getProperty(key)
        return if (element != null && element is JsonPrimitive && element.isString) element.asString
        else null
    }

    override fun hasAttribute(key: String): Boolean {
        return mglFeature.hasProperty(key)
    }

    override fun toGeoJsonFeature(): GeoJsonFeature {
        return mglFeature.toGeoJsonFeature()
    }

}
