// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces Layer and the style's layer functions (addLayer, addLayerAt, addLayerAbove,
// addLayerBelow, getLayer, getLayerAs).
package com.mapbox.maps.extension.style.layers

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * A style layer. Its properties are kept under their style-specification names, the same map the
 * style's property calls read and write, so a layer added to a style and later changed through
 * either side shows the change on both.
 */
abstract class Layer internal constructor(val layerId: String, type: String, sourceId: String?) {
    internal val properties = LinkedHashMap<String, Value>()

    init {
        properties["id"] = Value(layerId)
        properties["type"] = Value(type)
        if (sourceId != null) properties["source"] = Value(sourceId)
    }

    internal val sourceId: String? get() = properties["source"]?.contents as? String

    val minZoom: Double? get() = (properties["minzoom"]?.contents as? Number)?.toDouble()

    fun minZoom(minZoom: Double) = setProperty("minzoom", Value(minZoom))

    val maxZoom: Double? get() = (properties["maxzoom"]?.contents as? Number)?.toDouble()

    fun maxZoom(maxZoom: Double) = setProperty("maxzoom", Value(maxZoom))

    val visibility: Visibility? get() = Visibility.values().firstOrNull { it.value == properties["visibility"]?.contents }

    fun visibility(visibility: Visibility) = setProperty("visibility", Value(visibility.value))

    /** Kept as given; queries answer only the features it admits (Query.kt). */
    val filter: Expression? get() = expression("filter")

    fun filter(filter: Expression) = setProperty("filter", filter)

    internal val sourceLayer: String? get() = properties["source-layer"]?.contents as? String

    fun sourceLayer(sourceLayer: String) = setProperty("source-layer", Value(sourceLayer))

    /**
     * Returns Unit, so every setter built on it does too; the SDK's layer setters return the layer
     * so calls can chain.
     */
    internal fun setProperty(name: String, value: Value) {
        properties[name] = value
    }

    internal fun expression(name: String): Expression? = properties[name]?.let { Expression.fromValue(it) }
}

fun MapboxStyleManager.addLayer(layer: Layer) = insertLayer(layer, state.layers.size)

/** An index past either end puts the layer at that end. */
fun MapboxStyleManager.addLayerAt(layer: Layer, index: Int?) =
    insertLayer(layer, index?.coerceIn(0, state.layers.size) ?: state.layers.size)

/** With no layer named, the layer goes on top. */
fun MapboxStyleManager.addLayerAbove(layer: Layer, above: String?) =
    insertLayer(layer, if (above == null) state.layers.size else indexOf(above) + 1)

/** With no layer named, the layer goes on top. */
fun MapboxStyleManager.addLayerBelow(layer: Layer, below: String?) =
    insertLayer(layer, if (below == null) state.layers.size else indexOf(below))

/**
 * Returns the same instance that was added; the SDK builds a new layer object from the style on
 * each call.
 */
fun MapboxStyleManager.getLayer(layerId: String): Layer? = state.layer(layerId)

inline fun <reified T : Layer> MapboxStyleManager.getLayerAs(layerId: String): T? = getLayer(layerId) as? T

private fun MapboxStyleManager.indexOf(layerId: String): Int =
    state.layers.indexOfFirst { it.layerId == layerId }.also { check(it >= 0) { "Layer $layerId is not in the style" } }

/**
 * A duplicate or unknown layer id throws IllegalStateException here, while the SDK throws
 * MapboxStyleException when the style rejects the layer.
 */
private fun MapboxStyleManager.insertLayer(layer: Layer, index: Int) {
    check(state.layer(layer.layerId) == null) { "Layer ${layer.layerId} already exists in the style" }
    state.layers.add(index, layer)
}
