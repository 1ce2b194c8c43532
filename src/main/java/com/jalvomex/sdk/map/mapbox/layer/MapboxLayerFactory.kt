/*
 * Declares one factory method per layer kind, each taking a layer identifier, an optional
 * source-layer identifier and a MapboxSource. The reified create extension picks the matching
 * method from the requested interface type. It unpacks a MapLayerIdentifier into its string value
 * and its source identifier's value, then casts the result back to that type.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.source.MapboxSource

public interface MapboxLayerFactory {
    public fun createBackgroundLayer(identifier: String, sourceLayerIdentifier: String?, mapboxSource: MapboxSource): MapboxBackgroundLayer
    public fun createCircleLayer(identifier: String, sourceLayerIdentifier: String?, mapboxSource: MapboxSource): MapboxCircleLayer
    public fun createFillExtrusionLayer(identifier: String, sourceLayerIdentifier: String?, mapboxSource: MapboxSource): MapboxFillExtrusionLayer
    public fun createFillLayer(identifier: String, sourceLayerIdentifier: String?, mapboxSource: MapboxSource): MapboxFillLayer
    public fun createHeatmapLayer(identifier: String, sourceLayerIdentifier: String?, mapboxSource: MapboxSource): MapboxHeatmapLayer
    public fun createHillshadeLayer(identifier: String, sourceLayerIdentifier: String?, mapboxSource: MapboxSource): MapboxHillshadeLayer
    public fun createLineLayer(identifier: String, sourceLayerIdentifier: String?, mapboxSource: MapboxSource): MapboxLineLayer
    public fun createModelLayer(identifier: String, sourceLayerIdentifier: String?, mapboxSource: MapboxSource): MapboxModelLayer
    public fun createRasterLayer(identifier: String, sourceLayerIdentifier: String?, mapboxSource: MapboxSource): MapboxRasterLayer
    public fun createSymbolLayer(identifier: String, sourceLayerIdentifier: String?, mapboxSource: MapboxSource): MapboxSymbolLayer
}

/**
 * Callers name the interface, as in create<MapboxFillLayer>(id, source), and get a MapboxFillLayer
 * back with no cast of their own. The function is inline with a reified T so that T::class is
 * available at run time.
 */
inline fun <reified T : MapboxLayer> MapboxLayerFactory.create(
    identifier: MapLayerIdentifier, mapboxSource: MapboxSource
): T {
    // Matching compares exact KClass values, so only the ten listed interfaces work. MapboxLayer
    // itself, or any class implementing one of them, reaches the else branch and throws
    // IllegalArgumentException.
    val layer = when (T::class) {
        // If the MapLayerIdentifier has no sourceIdentifier, null is passed as the source-layer
        // identifier.
        MapboxBackgroundLayer::class -> createBackgroundLayer(
            identifier.value, identifier.sourceIdentifier?.value, mapboxSource
        )

        MapboxCircleLayer::class -> createCircleLayer(
            identifier.value, identifier.sourceIdentifier?.value, mapboxSource
        )

        MapboxFillExtrusionLayer::class -> createFillExtrusionLayer(
            identifier.value, identifier.sourceIdentifier?.value, mapboxSource
        )

        MapboxFillLayer::class -> createFillLayer(
            identifier.value, identifier.sourceIdentifier?.value, mapboxSource
        )

        MapboxHeatmapLayer::class -> createHeatmapLayer(
            identifier.value, identifier.sourceIdentifier?.value, mapboxSource
        )

        MapboxHillshadeLayer::class -> createHillshadeLayer(
            identifier.value, identifier.sourceIdentifier?.value, mapboxSource
        )

        MapboxLineLayer::class -> createLineLayer(
            identifier.value, identifier.sourceIdentifier?.value, mapboxSource
        )

        MapboxRasterLayer::class -> createRasterLayer(
            identifier.value, identifier.sourceIdentifier?.value, mapboxSource
        )

        MapboxSymbolLayer::class -> createSymbolLayer(
            identifier.value, identifier.sourceIdentifier?.value, mapboxSource
        )

        MapboxModelLayer::class -> createModelLayer(
            identifier.value, identifier.sourceIdentifier?.value, mapboxSource
        )
        else -> throw IllegalArgumentException("Cannot create layer for ${T::class} class")
    }
    // The unchecked cast holds because each branch calls the factory method whose declared return
    // type is the interface it matched.
    @Suppress("UNCHECKED_CAST")
    return layer as T
}
