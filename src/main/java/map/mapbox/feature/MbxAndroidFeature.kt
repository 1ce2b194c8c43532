/*
 * Wraps a Mapbox GeoJSON Feature behind the MapboxFeature interface and reads and writes its
 * properties as Gson JSON elements. Writes turn Kotlin scalars or null into JSON primitives or
 * JsonNull. Reads either return loosely typed values or, through the typed getters, return null
 * when the stored element is missing or of another JSON kind. The geometry is converted once at
 * construction, while the identifier and properties are read from the wrapped feature on each
 * call.
 */
package map.mapbox.feature

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.jalvomex.sdk.map.extensions.toGeoJsonFeature
import com.jalvomex.sdk.map.extensions.toGeoJsonGeometry
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature
import com.mapbox.geojson.Feature
import ua.obnodex.turfkmp.geojson.GeoJsonFeature
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

class MbxAndroidFeature(
    val mglFeature: Feature
) : MapboxFeature {

    /**
     * Converted once at construction, unlike identifier, which reads the wrapped feature on every
     * access.
     */
    override val geometry: GeoJsonGeometry? = mglFeature.geometry()?.toGeoJsonGeometry()

    override val identifier: String?
        get() = mglFeature.id()

    override fun addAttribute(key: String, value: Any?) {
        // Only String, Number, Boolean, Char and null are accepted, so addAttribute("tags",
        // listOf(1)) throws instead of storing an array.
        val jsonElement: JsonElement = when (value) {
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Char -> JsonPrimitive(value)
            null -> JsonNull.INSTANCE
            else -> throw IllegalArgumentException("Argument type of $value not supported")
        }
        mglFeature.addProperty(key, jsonElement)
    }

    /**
     * - JSON string -> String
     * - JSON number -> Number
     * - JSON boolean -> Boolean
     */
    override fun getAttribute(key: String): Any? {
        return mglFeature
            .getProperty(key)
            ?.let { property ->
                if (property is JsonPrimitive) {
                    // JSON primitives are unwrapped by their kind, while JSON objects and arrays
                    // fall through to the else branch and are returned as Gson elements.
                    when {
                        property.isBoolean -> property.asBoolean
                        property.isNumber -> property.asNumber
                        property.isString -> property.asString
                        else -> null
                    }
                } else {
                    property
                }
            }
    }

    override fun getNumberAttribute(key: String): Double? {
        val element = mglFeature.getProperty(key)
        // Only a real JSON number passes this check, so a string property "3" yields null here,
        // not 3.0.
        if (element == null || element !is JsonPrimitive || !element.isNumber) {
            return null
        }
        return element.asNumber.toDouble()
    }

    override fun getBooleanAttribute(key: String): Boolean? {
        val element = mglFeature.getProperty(key)
        if (element == null || element !is JsonPrimitive || !element.isBoolean) {
            return null
        }
        return element.asBoolean
    }

    override fun getStringAttribute(key: String): String? {
        val element = mglFeature.getProperty(key)
        if (element == null || element !is JsonPrimitive || !element.isString) {
            return null
        }
        return element.asString
    }

    override fun hasAttribute(key: String): Boolean = mglFeature.hasProperty(key)

    override fun toGeoJsonFeature(): GeoJsonFeature = mglFeature.toGeoJsonFeature()
}
