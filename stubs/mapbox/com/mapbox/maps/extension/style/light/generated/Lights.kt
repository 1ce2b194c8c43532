// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.light, not served by any
// registry): replaces FlatLight, DirectionalLight and AmbientLight with their builder functions.
package com.mapbox.maps.extension.style.light.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Anchor
import com.mapbox.maps.extension.style.light.Light
import com.mapbox.maps.extension.style.light.LightPosition

class FlatLight internal constructor(id: String) : Light(id, "flat") {
    fun anchor(value: Anchor) = properties.set("anchor", Value(value.value))
    fun color(value: Int) = properties.set("color", Expression.color(value))
    fun intensity(value: Double) = properties.set("intensity", Value(value))
    fun position(value: LightPosition) = properties.set("position", Value(value.toList().map { Value(it) }))
}

class DirectionalLight internal constructor(id: String) : Light(id, "directional") {
    fun color(value: Int) = properties.set("color", Expression.color(value))
    fun intensity(value: Double) = properties.set("intensity", Value(value))
    fun direction(value: List<Double>) = properties.set("direction", Value(value.map { Value(it) }))
    fun castShadows(value: Boolean) = properties.set("cast-shadows", Value(value))
    fun shadowIntensity(value: Double) = properties.set("shadow-intensity", Value(value))
}

class AmbientLight internal constructor(id: String) : Light(id, "ambient") {
    fun color(value: Int) = properties.set("color", Expression.color(value))
    fun intensity(value: Double) = properties.set("intensity", Value(value))
}

fun flatLight(id: String = "flat", block: FlatLight.() -> Unit): FlatLight = FlatLight(id).apply(block)

fun directionalLight(id: String = "directional", block: DirectionalLight.() -> Unit): DirectionalLight =
    DirectionalLight(id).apply(block)

fun ambientLight(id: String = "ambient", block: AmbientLight.() -> Unit): AmbientLight = AmbientLight(id).apply(block)
