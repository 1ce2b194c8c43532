/*
 * Exposes one style layer, picked by id, as a MapboxLayer that stores nothing itself: each
 * property get reads from style and each set writes to it at once.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer

open class MapboxLayerProxy(val id: MapLayerIdentifier, val style: MapboxStyle) : MapboxLayer {
    override val identifier: String
        get() = id.value

    /**
     * Only a Constant holding the string "none" reads as hidden; an unset property, an expression
     * or any other value reads as visible.
     */
    override var isVisible: Boolean
        get() = when ((style.getStyleLayerProperty(id, "visibility") as? MapboxValue.Constant)
            ?.value as? String) {
            "visible" -> true
            "none" -> false
            else -> true
        }
        set(value) {
            val visibility = if (value) "visible" else "none"
            style.setStyleLayerProperty(
                id, "visibility", MapboxValue.Constant(visibility)
            )
        }

    /**
     * Only a Double constant is read; anything else, including an unset value, gives 0.0, and
     * maxZoom below falls back to 24.0 the same way.
     */
    override var minZoom: Double
        get() = (style.getStyleLayerProperty(id, "minzoom") as? MapboxValue.Constant)
            ?.value as? Double ?: 0.0
        set(value) {
            style.setStyleLayerProperty(id, "minzoom", MapboxValue.Constant(value))
        }

    override var maxZoom: Double
        get() = (style.getStyleLayerProperty(id, "maxzoom") as? MapboxValue.Constant)
            ?.value as? Double ?: 24.0
        set(value) {
            style.setStyleLayerProperty(id, "maxzoom", MapboxValue.Constant(value))
        }
}
