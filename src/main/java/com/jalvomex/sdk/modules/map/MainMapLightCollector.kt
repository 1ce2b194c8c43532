package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.DirectionalLight
import com.jalvomex.sdk.map.jalvomex.JalvomexMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each emitted directional light to the map style on the main thread
 */
internal class MainMapLightCollector(
    private val map: MainMap
) : FlowCollector<DirectionalLight> {
    /**
     * If the map has no style yet, the light is dropped, not queued; a later emission is needed to
     * apply it.
     */
    override suspend fun emit(light: DirectionalLight) {
        map.mapboxStyle?.let { style ->
            withContext(Dispatchers.Main) {
                // Ambient light is always the map-wide default, so only the directional part
                // follows the flow.
                style.setLight(light, JalvomexMap.DEFAULT_AMBIENT_LIGHT)
            }
        }
    }
}
