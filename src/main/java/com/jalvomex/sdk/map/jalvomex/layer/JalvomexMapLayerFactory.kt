/*
 * Builds map layers on a Mapbox style and looks up ones that are already there. createLayer turns
 * the reified Mapbox layer class into a call on the SDK's layer factory, then initializes the
 * wrapper, applies its state and adds it to the style. findLayer, findLayerOrNull and
 * findOrCreateLayer all use RemoteMapLayer.create against the same style. They differ only in how
 * they handle MapInvalidStyleException: passing it on, turning it into null, or falling back to
 * createLayer.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.MapSource
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxBackgroundLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxCircleLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxHeatmapLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxHillshadeLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxModelLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxRasterLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateField

/**
 * Holds the style that every lookup and insertion goes through, and the SDK whose layer factory
 * builds the native layers.
 */
class JalvomexMapLayerFactory(
    val mapboxStyle: MapboxStyle,
    val mapboxSDK: MapboxSDK,
) {
    fun isLayerExists(layerId: MapLayerIdentifier): Boolean {
        return mapboxStyle.isLayerExists(layerId)
    }

    /**
     * ML is reified so that the when below can branch on its runtime class. The caller's
     * constructor supplies the wrapper whose identifier names the new layer.
     */
    inline fun <reified ML : MapboxLayer, State : MapStateField, S : MapSource<*, *>, L : MapLayer<in ML, out S, State>> createLayer(
        source: S,
        state: State,
        placement: MapLayerPlacement = MapLayerPlacement.AtTheEnd,
        constructor: () -> L
    ): L {
        // The wrapper is built first because its identifier gives both the layer id and the
        // optional source id.
        val layer = constructor()
        val identifier = layer.identifier
        val layerFactory = mapboxSDK.layerFactory
        val mapboxSource = source.mapboxSource

        // The concrete Mapbox layer type is picked from the reified ML class
        val mapboxLayer = when (ML::class) {
            // Every branch passes the same three arguments. A null sourceIdentifier is passed on
            // as null. Any ML class not listed here reaches else and throws
            // IllegalArgumentException before anything is added to the style.
            MapboxBackgroundLayer::class -> layerFactory.createBackgroundLayer(
                identifier.value,
                identifier.sourceIdentifier?.value,
                mapboxSource,
            )
            MapboxCircleLayer::class -> layerFactory.createCircleLayer(
                identifier.value,
                identifier.sourceIdentifier?.value,
                mapboxSource,
            )
            MapboxFillExtrusionLayer::class -> layerFactory.createFillExtrusionLayer(
                identifier.value,
                identifier.sourceIdentifier?.value,
                mapboxSource,
            )
            MapboxFillLayer::class -> layerFactory.createFillLayer(
                identifier.value,
                identifier.sourceIdentifier?.value,
                mapboxSource,
            )
            MapboxHeatmapLayer::class -> layerFactory.createHeatmapLayer(
                identifier.value,
                identifier.sourceIdentifier?.value,
                mapboxSource,
            )
            MapboxHillshadeLayer::class -> layerFactory.createHillshadeLayer(
                identifier.value,
                identifier.sourceIdentifier?.value,
                mapboxSource,
            )
            MapboxLineLayer::class -> layerFactory.createLineLayer(
                identifier.value,
                identifier.sourceIdentifier?.value,
                mapboxSource,
            )
            MapboxRasterLayer::class -> layerFactory.createRasterLayer(
                identifier.value,
                identifier.sourceIdentifier?.value,
                mapboxSource,
            )
            MapboxSymbolLayer::class -> layerFactory.createSymbolLayer(
                identifier.value,
                identifier.sourceIdentifier?.value,
                mapboxSource,
            )
            MapboxModelLayer::class -> layerFactory.createModelLayer(
                identifier.value,
                identifier.sourceIdentifier?.value,
                mapboxSource,
            )
            else -> throw IllegalArgumentException("Cannot create layer for ${ML::class} class")
        } as ML

        // Initialization runs before state is applied, and both run before addLayer. As a result,
        // the style only receives a layer that is already configured.
        layer.initializeLayer().invoke(mapboxLayer)
        layer.setState(state).invoke(mapboxLayer)
        mapboxStyle.addLayer(mapboxLayer, placement)
        return layer
    }

    /**
     * Any MapInvalidStyleException from RemoteMapLayer.create reaches the caller unchanged.
     */
    @Throws(MapInvalidStyleException::class)
    fun <ML : MapboxLayer, State : MapStateField, L : MapLayer<in ML, out MapSource<*, *>, State>> findLayer(
        state: State,
        constructor: () -> L,
    ): L {
        return RemoteMapLayer.create(
            mapboxStyle,
            state,
            constructor,
        )
    }

    /**
     * Performs the same lookup as findLayer, but logs a MapInvalidStyleException as a warning and
     * returns null. Other exception types are not caught here.
     */
    fun <ML : MapboxLayer, State : MapStateField, L : MapLayer<in ML, out MapSource<*, *>, State>> findLayerOrNull(
        state: State,
        constructor: () -> L,
    ): L? {
        return try {
            RemoteMapLayer.create(
                mapboxStyle,
                state,
                constructor,
            )
        } catch (e: MapInvalidStyleException) {
            logWarn("Cannot find layer. Cause: ${e.message}")
            null
        }
    }

    /**
     * Looks the layer up first and creates it only when the lookup throws
     * MapInvalidStyleException. The constructor is noinline so that it can be passed on as a
     * value. The source is used only on the create path.
     */
    inline fun <reified ML : MapboxLayer, State : MapStateField, S : MapSource<*, *>, L : MapLayer<in ML, out MapSource<*, *>, State>> findOrCreateLayer(
        state: State,
        placement: MapLayerPlacement = MapLayerPlacement.AtTheEnd,
        source: S,
        noinline constructor: () -> L,
    ): L {
        return try {
            RemoteMapLayer.create(
                mapboxStyle,
                state,
                constructor,
            )
        } catch (e: MapInvalidStyleException) {
            // S is given explicitly as MapSource<*, *> because this function bounds L by out
            // MapSource<*, *>, not by out S. createLayer requires L's source type to match its S,
            // so S must be widened here.
            createLayer<ML, State, MapSource<*, *>, L>(
                source,
                state,
                placement,
                constructor,
            )
        }
    }
}
