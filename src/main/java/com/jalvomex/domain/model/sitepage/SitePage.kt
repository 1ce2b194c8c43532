/*
 * Models a site page as a route, a map of string parameters and a locale, each field bound to its
 * own serializer. Route decoding goes through fallbackSerializer with UNKNOWN as the fallback
 * value. Params are written as one ampersand-joined string and parsed back into a map. ParamKeys
 * gathers the key strings for that map.
 */
package com.jalvomex.domain.model.sitepage

import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.LocaleSerializer
import com.jalvomex.domain.serializer.fallbackSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Represents a site page.
 *
 * @property route page route.
 * @property params page params.
 * @property locale [Locale] of the page.
 */
@Serializable
data class SitePage(
    @Serializable(RouteFallbackSerializer::class)
    val route: Route,
    @Serializable(ParamsSerializer::class)
    val params: Map<String, String>,
    @Serializable(LocaleSerializer::class)
    val locale: Locale,
) {

    @Serializable
    enum class Route {
        @SerialName("building/view")
        BUILDING_VIEW,

        @SerialName("building/geo")
        BUILDING_GEO,

        @SerialName("building/geo-map")
        BUILDING_GEO_MAP,

        @SerialName("realty/landing")
        REALTY_LANDING,

        @SerialName("view-page/layout-landing")
        LAYOUT_LANDING,

        @SerialName("unit/landing")
        UNIT_LANDING,

        @SerialName("view-page/apartment-listing")
        APARTMENT_LISTING,

        /**
         * UNKNOWN has no SerialName, so it serializes under its constant name; it is the value
         * handed to the fallback serializer.
         */
        UNKNOWN,
    }

    /**
     * Falls back to [Route.UNKNOWN] when the route can't be decoded.
     */
    object RouteFallbackSerializer :
        KSerializer<Route> by fallbackSerializer(Route.UNKNOWN, Route.serializer())

    /**
     * Encodes params as a single "key=value&key=value" string.
     */
    object ParamsSerializer : KSerializer<Map<String, String>> {

        /**
         * The string descriptor is reused because the whole map is encoded as a single string
         * primitive.
         */
        override val descriptor: SerialDescriptor =
            String.serializer().descriptor

        override fun serialize(encoder: Encoder, value: Map<String, String>) {
            // For example, building_id to 5 and unit_id to 7 encode as "building_id=5&unit_id=7",
            // in the map's iteration order; an empty map encodes as an empty string.
            encoder.encodeString(
                value.entries.joinToString("&") { (key, paramValue) ->
                    "$key=$paramValue"
                }
            )
        }

        override fun deserialize(decoder: Decoder): Map<String, String> {
            // Each &-separated piece is split on =, and pieces with other than two parts, such as
            // "a" or "a=b=c", are dropped, so an empty input yields an empty map.
            return decoder.decodeString().split("&").mapNotNull {
                val splittedRaw = it.split("=")

                // When a key repeats, toMap keeps the value from the later piece.
                if (splittedRaw.size == 2) {
                    splittedRaw[0] to splittedRaw[1]
                } else null
            }.toMap()
        }
    }

    object ParamKeys {

        /**
         * Building Id
         */
        const val buildingId = "building_id"

        /**
         * Unit Id
         */
        const val unitId = "unit_id"

        /**
         * Layout Id
         */
        const val layoutId = "layout_id"

        /**
         * Object ID
         */
        const val objectId = "object_id"

        /**
         * GEO Object ID
         */
        const val geoObjectId = "geo_object_id"
    }
}
