/*
 * Creates each kind of Mapbox style layer from an identifier and an SDK source, then wraps it in
 * the matching MbxAndroid class, so callers only see the MapboxLayer interfaces. Each method with
 * a source binds the new layer to it by mapboxSource.identifier. Most of them also set the
 * optional source layer when one is given. The factory holds no state, so its methods can be
 * called in any order.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.HeatmapLayer
import com.mapbox.maps.extension.style.layers.generated.HillshadeLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.ModelLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer

/**
 * Each call builds a new Mapbox layer object; nothing here adds it to a style.
 */
class MbxAndroidLayerFactory : MapboxLayerFactory {
    /**
     * Background layers take no source, so neither mapboxSource nor sourceLayerIdentifier is used.
     */
    override fun createBackgroundLayer(
        identifier: String,
        sourceLayerIdentifier: String?,
        mapboxSource: MapboxSource,
    ): MapboxBackgroundLayer = MbxAndroidBackgroundLayer(BackgroundLayer(identifier))

    override fun createCircleLayer(
        identifier: String,
        sourceLayerIdentifier: String?,
        mapboxSource: MapboxSource,
    ): MapboxCircleLayer = MbxAndroidCircleLayer(CircleLayer(identifier, mapboxSource.identifier).apply {
        // The source layer is set only when an identifier is given; with null, no source layer is
        // set.
        sourceLayerIdentifier?.let { sourceLayer(it) }
    })

    override fun createFillExtrusionLayer(
        identifier: String,
        sourceLayerIdentifier: String?,
        mapboxSource: MapboxSource,
    ): MapboxFillExtrusionLayer {
        // Follows the same pattern as the circle layer: build with the layer and source
        // identifiers, apply the optional source layer, then wrap.
        return MbxAndroidFillExtrusionLayer(FillExtrusionLayer(identifier, mapboxSource.identifier).apply {
            sourceLayerIdentifier?.let { sourceLayer(it) }
        })
    }

    override fun createFillLayer(
        identifier: String,
        sourceLayerIdentifier: String?,
        mapboxSource: MapboxSource,
    ): MapboxFillLayer {
        return MbxAndroidFillLayer(FillLayer(identifier, mapboxSource.identifier).apply {
            sourceLayerIdentifier?.let { sourceLayer(it) }
        })
    }

    override fun createHeatmapLayer(
        identifier: String,
        sourceLayerIdentifier: String?,
        mapboxSource: MapboxSource,
    ): MapboxHeatmapLayer {
        return MbxAndroidHeatmapLayer(HeatmapLayer(identifier, mapboxSource.identifier).apply {
            sourceLayerIdentifier?.let { sourceLayer(it) }
        })
    }

    override fun createHillshadeLayer(
        identifier: String,
        sourceLayerIdentifier: String?,
        mapboxSource: MapboxSource,
    ): MapboxHillshadeLayer {
        // Only the source identifier is bound here; sourceLayerIdentifier is not read.
        return MbxAndroidHillshadeLayer(HillshadeLayer(identifier, mapboxSource.identifier));
    }

    override fun createLineLayer(
        identifier: String,
        sourceLayerIdentifier: String?,
        mapboxSource: MapboxSource,
    ): MapboxLineLayer {
        return MbxAndroidLineLayer(LineLayer(identifier, mapboxSource.identifier).apply {
            sourceLayerIdentifier?.let { sourceLayer(it) }
        })
    }

    override fun createRasterLayer(
        identifier: String,
        sourceLayerIdentifier: String?,
        mapboxSource: MapboxSource,
    ): MapboxRasterLayer {
        // Only the source identifier is bound here; sourceLayerIdentifier is not read.
        return MbxAndroidRasterLayer(RasterLayer(identifier, mapboxSource.identifier))
    }

    override fun createSymbolLayer(
        identifier: String,
        sourceLayerIdentifier: String?,
        mapboxSource: MapboxSource,
    ): MapboxSymbolLayer {
        return MbxAndroidSymbolLayer(SymbolLayer(identifier, mapboxSource.identifier).apply {
            sourceLayerIdentifier?.let { sourceLayer(it) }
        })
    }

    override fun createModelLayer(
        identifier: String,
        sourceLayerIdentifier: String?,
        mapboxSource: MapboxSource,
    ): MapboxModelLayer {
        // Model layers accept the optional source layer in the same way as the other source-bound
        // kinds.
        return MbxAndroidModelLayer(ModelLayer(identifier, mapboxSource.identifier).apply {
            sourceLayerIdentifier?.let { sourceLayer(it) }
        })
    }
}
