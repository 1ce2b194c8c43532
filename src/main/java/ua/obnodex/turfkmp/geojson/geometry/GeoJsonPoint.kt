/*
 * A GeoJSON Point that is itself an LngLatDefinable, so it can be used wherever a position is
 * expected.
 */
package ua.obnodex.turfkmp.geojson.geometry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable

@Serializable
@SerialName(value = "Point")
data class GeoJsonPoint(
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable
) : GeoJsonGeometry(), LngLatDefinable {
    /**
     * Both accessors forward to the wrapped coordinates.
     */
    override val lat
        get() = coordinates.lat

    override val lng
        get() = coordinates.lng

}
