/*
 * Holds a serializable map camera position: center, pitch, bearing, zoom and padding, with pitch
 * presets and zoom constants. The secondary constructor takes a Pitch preset and stores only its
 * numeric value, so the primary constructor and serialization see a plain Double. equals and
 * hashCode look at the center's latitude and longitude, not at the center object itself.
 * zoomForGeoCategory picks a zoom level for a geo object category.
 */
package com.jalvomex.domain.model.geo

import com.jalvomex.domain.model.geo.GeoObject.Category.*
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

@Serializable
data class MapCamera(
    @Serializable(with = LngLatSerializer::class) val center: LngLatDefinable,
    val pitch: Double,
    val bearing: Double = defaultBearing,
    val zoom: Double = defaultZoom,
    val padding: MapPadding = MapPadding.zero,
) {

    /**
     * Passing Pitch.BUILDING stores pitch 60.0; omitting pitchType stores Pitch.DEFAULT's 0.0.
     */
    constructor(
        center: LngLatDefinable,
        pitchType: Pitch = Pitch.DEFAULT,
        bearing: Double = defaultBearing,
        zoom: Double = defaultZoom,
        padding: MapPadding = MapPadding.zero,
    ) : this(
        center = center,
        pitch = pitchType.value,
        bearing = bearing,
        zoom = zoom,
        padding = padding,
    )

    /**
     * Центр сравнивается по координатам, а не по реализации [LngLatDefinable].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as MapCamera
        // Two cameras whose centers are different LngLatDefinable implementations with equal
        // coordinates still compare equal.
        if (center.lat != other.center.lat) return false
        if (center.lng != other.center.lng) return false
        if (pitch != other.pitch) return false
        if (bearing != other.bearing) return false
        if (zoom != other.zoom) return false
        if (padding != other.padding) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the coordinate values rather than the center object, then folds in each remaining
        // field with the multiply-by-31 scheme.
        var result = center.lng.value.hashCode()
        result = 31 * result + center.lat.value.hashCode()
        result = 31 * result + pitch.hashCode()
        result = 31 * result + bearing.hashCode()
        result = 31 * result + zoom.hashCode()
        result = 31 * result + padding.hashCode()
        return result
    }

    enum class Pitch(val value: Double) {
        INITIAL(45.0),
        DEFAULT(0.0),
        BUILDING(60.0),
    }

    companion object {
        const val defaultZoom = 14.0
        const val defaultBearing = 0.0
        const val cityZoom = 9.0
        const val buildingZoom = 16.0
        const val buildingZoomOutZoom = 14.0

        /**
         * Возвращает масштаб камеры для отображения геообъекта указанной категории.
         */
        fun zoomForGeoCategory(category: GeoObject.Category): Double {
            // For example, RAION gives 10.0, while any category not listed here falls back to
            // cityZoom, 9.0.
            return when (category) {
                MICRODISTRICT, VILLAGE -> 14.0
                DISTRICT -> 13.0
                TOWN -> 12.5
                RAION -> 10.0
                CITY -> 12.0
                REGION -> 8.0
                else -> cityZoom
            }
        }
    }
}
