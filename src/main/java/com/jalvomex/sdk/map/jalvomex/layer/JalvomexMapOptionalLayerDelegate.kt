/*
 * Holds a map layer that may be absent and exposes it as a nullable read-only property. initialize
 * builds the layer only when the condition is null or returns true. It creates the layer through
 * RemoteMapLayer.create, adds it to the map's layers and stores it. A failure is logged and stores
 * null. deinitialize clears the stored reference.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapSource
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.MapStateField
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class JalvomexMapOptionalLayerDelegate<L : MapLayer<in ML, out MapSource<*, *>, LayerState>,
        ML : MapboxLayer, LayerState : MapStateField>
    (
    val state: LayerState,
    private val isEnabled: (() -> Boolean)? = null,
    val getLayer: (resources: JalvomexMapResources) -> L,
) : ReadOnlyProperty<BaseJalvomexMap<*>, L?>, JalvomexMapLayerPropertyDelegate {

    private var layer: L? = null

    /**
     * Returns null before initialize, after deinitialize, and when creation failed.
     */
    override fun getValue(thisRef: BaseJalvomexMap<*>, property: KProperty<*>): L? = layer

    override fun initialize(
        jalvomexMap: BaseJalvomexMap<*>,
        mapboxStyle: MapboxStyle,
        resources: JalvomexMapResources,
    ) {
        // If the condition returns false, nothing is assigned, so the stored layer is left as it
        // was.
        if (isEnabled?.invoke() != false) {

            // The layer must already exist in the style, otherwise it stays null
            val layer = runCatching {
                // The layer is added to jalvomexMap.layers only when create returns without
                // throwing, so a failed creation adds nothing to the map's list.
                RemoteMapLayer.create(mapboxStyle, state) { getLayer(resources) }.also { layer ->
                    jalvomexMap.layers += layer
                }
            }.onFailure {
                // The exception's message is logged, with fixed fallback text when the message is
                // null.
                logWarn(message = it.message ?: "Error while initializing optional layer")
            }.getOrElse { null }

            this.layer = layer
        }
    }

    override fun deinitialize() {
        // This clears only the stored reference; the layer that initialize added to
        // jalvomexMap.layers is not removed here.
        layer = null
    }

}
