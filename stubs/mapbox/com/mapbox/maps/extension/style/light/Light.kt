// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.light, not served by any
// registry): replaces the style's lights (setLight) and LightPosition.
package com.mapbox.maps.extension.style.light

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.light.generated.AmbientLight
import com.mapbox.maps.extension.style.light.generated.DirectionalLight
import com.mapbox.maps.extension.style.light.generated.FlatLight

/** A light; its properties are kept under their style-specification names. */
abstract class Light internal constructor(val lightId: String, type: String) {
    internal val properties = LinkedHashMap<String, Value>()

    init {
        properties["id"] = Value(lightId)
        properties["type"] = Value(type)
    }
}

/** Radial coordinate, azimuthal angle and polar angle of a flat light. */
class LightPosition(val radialCoordinate: Double, val azimuthalAngle: Double, val polarAngle: Double) {
    fun toList(): List<Double> = listOf(radialCoordinate, azimuthalAngle, polarAngle)

    companion object {
        @JvmStatic
        fun fromList(list: List<Double>) = LightPosition(list[0], list[1], list[2])
    }
}

/** Each call replaces the lights set before. */
fun MapboxStyleManager.setLight(flatLight: FlatLight) {
    // Lights are only kept in the manager's state here, while the SDK applies them to the rendered
    // map.
    state.lights.clear()
    state.lights += flatLight
}

fun MapboxStyleManager.setLight(ambientLight: AmbientLight, directionalLight: DirectionalLight) {
    state.lights.clear()
    state.lights += listOf(ambientLight, directionalLight)
}
