package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.source.MapboxSource

/**
 * Picks the factory method from the reified type T, so callers write create<MapboxLineLayer>(id,
 * source) and get the concrete interface back without casting.
 */
inline fun <reified T : MapboxLayer> MapboxLayerFactory.create(
    identifier: MapLayerIdentifier, mapboxSource: MapboxSource
): T {
    // Matching is on the exact class object, so a subtype or any interface not listed here falls
    // through to the else branch and throws IllegalArgumentException.
    val layer = when (T::class) {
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
    // Safe in practice because each branch returns the factory method matching T; adding a branch
    // that returns another layer type would only fail later, at the caller.
    @Suppress("UNCHECKED_CAST")
    return layer as T
}
