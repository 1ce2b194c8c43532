package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.source.MapboxSource

/**
 * Creates one layer of each supported type, bound to the given source.
 */
public interface MapboxLayerFactory {
    /**
     * Every method has the same arguments: the new layer identifier, the layer name inside the
     * source, and the source the layer reads from.
     */
    public fun createBackgroundLayer(identifier: String, sourceLayerIdentifier: String, mapboxSource: MapboxSource): MapboxBackgroundLayer
    public fun createCircleLayer(identifier: String, sourceLayerIdentifier: String, mapboxSource: MapboxSource): MapboxCircleLayer
    public fun createFillExtrusionLayer(identifier: String, sourceLayerIdentifier: String, mapboxSource: MapboxSource): MapboxFillExtrusionLayer
    public fun createFillLayer(identifier: String, sourceLayerIdentifier: String, mapboxSource: MapboxSource): MapboxFillLayer
    public fun createHeatmapLayer(identifier: String, sourceLayerIdentifier: String, mapboxSource: MapboxSource): MapboxHeatmapLayer
    public fun createHillshadeLayer(identifier: String, sourceLayerIdentifier: String, mapboxSource: MapboxSource): MapboxHillshadeLayer
    public fun createLineLayer(identifier: String, sourceLayerIdentifier: String, mapboxSource: MapboxSource): MapboxLineLayer
    public fun createModelLayer(identifier: String, sourceLayerIdentifier: String, mapboxSource: MapboxSource): MapboxModelLayer
    public fun createRasterLayer(identifier: String, sourceLayerIdentifier: String, mapboxSource: MapboxSource): MapboxRasterLayer
    public fun createSymbolLayer(identifier: String, sourceLayerIdentifier: String, mapboxSource: MapboxSource): MapboxSymbolLayer
}
