package com.jalvomex.sdk.map

/**
 * Describes where a new layer should be inserted in the map's stack.
 */
sealed class MapLayerPlacement {
    /** Place the layer at a specific index in the layer stack. */
    data class At(val position: Int) : MapLayerPlacement()

    /** Place the layer above another layer identified by its [MapLayerIdentifier]. */
    data class Above(val layerId: MapLayerIdentifier) : MapLayerPlacement()

    /** Place the layer below another layer identified by its [MapLayerIdentifier]. */
    data class Below(val layerId: MapLayerIdentifier) : MapLayerPlacement()

    /** Place the layer at the end of the stack. */
    object AtTheEnd : MapLayerPlacement()
}
