/*
 * Produces typed map source and layer wrappers bound to one Mapbox style, either by looking up
 * objects already in that style through RemoteMapSource and RemoteMapLayer, or by building new
 * ones through RuntimeMapSource and RuntimeMapLayer. Every method passes the shared mapboxStyle, a
 * state field and a constructor lambda that wraps the raw Mapbox object in the SDK's MapSource or
 * MapLayer type. The plain find methods let MapInvalidStyleException propagate. The OrNull
 * variants log a warning and return null instead. The findOrCreate variants catch it and build the
 * object at runtime. New raw sources and layers come from the factories on mapboxSDK, and the
 * layer factory method is chosen by the reified Mapbox layer class.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.MapSource
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.RuntimeMapSource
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
import com.jalvomex.sdk.map.mapbox.layer.MapboxRasterLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.jalvomex.sdk.map.mapbox.source.MapboxSourceFactory
import com.jalvomex.sdk.map.state.MapStateField

/**
 * Holds no state of its own beyond the two constructor values. mapboxStyle is the styleBuilder
 * passed to every call. mapboxSDK is read only for its sourceFactory and layerFactory.
 */
internal class JalvomexMapStyleController(
    val mapboxStyle: MapboxStyle,
    val mapboxSDK: MapboxSDK,
) {

    /**
     * The Mapbox source is already built by the caller, and the lambda simply hands back that same
     * instance. RuntimeMapSource.create therefore controls when it is used, and this method builds
     * nothing itself.
     */
    fun <MS : MapboxSource, State : MapStateField, S : MapSource<MS, State>> createSource(state: State, mapboxSource: MS, constructor: (MS) -> S): S {
        return RuntimeMapSource.create(
            styleBuilder = mapboxStyle,
            onCreateSource = { mapboxSource },
            constructor = constructor,
            setState = state,
        )
    }

    /**
     * Inline and reified so that `as MS` is a checked cast on the factory result. If MS is a
     * narrower subtype than what createGeoJsonSource returns, the cast fails with
     * ClassCastException when the lambda runs. The lambda runs under RuntimeMapSource.create, not
     * when this method is entered.
     */
    inline fun <reified MS : MapboxGeoJsonSource, State : MapStateField, S : MapSource<MS, State>> createGeoJsonSource(state: State, identifier: MapSourceIdentifier, constructor: (MS) -> S): S {
        return RuntimeMapSource.create(
            styleBuilder = mapboxStyle,
            onCreateSource = { mapboxSDK.sourceFactory.createGeoJsonSource(identifier.value) as MS },
            constructor = constructor,
            setState = state,
        )
    }

    /**
     * Has no catch block, so a MapInvalidStyleException from RemoteMapSource.create reaches the
     * caller. Use findSourceOrNull or findOrCreateSource when the source may not be in the style.
     */
    fun <MS : MapboxSource, State : MapStateField, S : MapSource<MS, State>> findSource(state: State, identifier: JalvomexMapSourceIdentifier, constructor: (MS) -> S): S {
        return RemoteMapSource.create(
            styleBuilder = mapboxStyle,
            sourceIdentifier = identifier,
            constructor = constructor,
            setState = state,
        )
    }

    /**
     * Turns only MapInvalidStyleException into a null result. Any other exception from
     * RemoteMapSource.create still propagates.
     */
    fun <MS : MapboxSource, State : MapStateField, S : MapSource<MS, State>> findSourceOrNull(state: State, identifier: JalvomexMapSourceIdentifier, constructor: (MS) -> S): S? {
        return try {
            RemoteMapSource.create(
                styleBuilder = mapboxStyle,
                sourceIdentifier = identifier,
                constructor = constructor,
                setState = state,
            )
        } catch (e: MapInvalidStyleException) {
            // Logs only the identifier value, and the caught exception is dropped.
            logWarn("Cannot create remote source ${identifier.value}")
            null
        }
    }

    /**
     * Tries the style first. The createSource lambda is called only on the fallback path, inside
     * onCreateSource, and receives the SDK's source factory together with the same identifier that
     * was used for the failed lookup.
     */
    fun <MS : MapboxSource, State : MapStateField, S : MapSource<MS, State>> findOrCreateSource(
        state: State,
        identifier: JalvomexMapSourceIdentifier,
        createSource: (MapboxSourceFactory, JalvomexMapSourceIdentifier) -> MS,
        constructor: (MS) -> S,
    ): S {
        return try {
            RemoteMapSource.create(
                styleBuilder = mapboxStyle,
                sourceIdentifier = identifier,
                constructor = constructor,
                setState = state,
            )
        } catch (e: MapInvalidStyleException) {
            // Reached only when the remote lookup throws MapInvalidStyleException. An exception
            // thrown here, including one from the caller's createSource lambda, is not caught.
            RuntimeMapSource.create(
                styleBuilder = mapboxStyle,
                onCreateSource = { createSource(mapboxSDK.sourceFactory, identifier) },
                constructor = constructor,
                setState = state,
            )
        }
    }

    /**
     * Inline and reified because the factory method is chosen from ML::class at runtime. The
     * default placement appends the layer at the end.
     */
    inline fun <reified ML : MapboxLayer, State : MapStateField, S : MapSource<*, *>, L : MapLayer<in ML, out S, State>> createLayer(
        source: S,
        state: State,
        identifier: JalvomexMapLayerIdentifier,
        placement: MapLayerPlacement = MapLayerPlacement.AtTheEnd,
        constructor: (ML) -> L,
    ): L {
        // Both factory arguments are read through this MapLayerIdentifier-typed value.
        // identifierSource becomes null when the identifier has no sourceIdentifier.
        val apiLayerIdentifier: MapLayerIdentifier = identifier
        return RuntimeMapLayer.create(
            styleBuilder = mapboxStyle,
            onCreateLayer = {
                // The factory method is picked by the requested layer type
                when (ML::class) {
                    // `when` compares KClass values by equality, so only these exact classes
                    // match. For example, ML = MapboxLineLayer goes to createLineLayer, while a
                    // subclass of MapboxLineLayer, or MapboxLayer itself, falls to the else
                    // branch. Every branch passes the same identifier, identifierSource and
                    // source.mapboxSource.
                    MapboxBackgroundLayer::class -> mapboxSDK.layerFactory.createBackgroundLayer(identifier = apiLayerIdentifier.value, identifierSource = apiLayerIdentifier.sourceIdentifier?.value, source = source.mapboxSource)
                    MapboxCircleLayer::class -> mapboxSDK.layerFactory.createCircleLayer(identifier = apiLayerIdentifier.value, identifierSource = apiLayerIdentifier.sourceIdentifier?.value, source = source.mapboxSource)
                    MapboxFillExtrusionLayer::class -> mapboxSDK.layerFactory.createFillExtrusionLayer(identifier = apiLayerIdentifier.value, identifierSource = apiLayerIdentifier.sourceIdentifier?.value, source = source.mapboxSource)
                    MapboxFillLayer::class -> mapboxSDK.layerFactory.createFillLayer(identifier = apiLayerIdentifier.value, identifierSource = apiLayerIdentifier.sourceIdentifier?.value, source = source.mapboxSource)
                    MapboxHeatmapLayer::class -> mapboxSDK.layerFactory.createHeatmapLayer(identifier = apiLayerIdentifier.value, identifierSource = apiLayerIdentifier.sourceIdentifier?.value, source = source.mapboxSource)
                    MapboxHillshadeLayer::class -> mapboxSDK.layerFactory.createHillshadeLayer(identifier = apiLayerIdentifier.value, identifierSource = apiLayerIdentifier.sourceIdentifier?.value, source = source.mapboxSource)
                    MapboxLineLayer::class -> mapboxSDK.layerFactory.createLineLayer(identifier = apiLayerIdentifier.value, identifierSource = apiLayerIdentifier.sourceIdentifier?.value, source = source.mapboxSource)
                    MapboxRasterLayer::class -> mapboxSDK.layerFactory.createRasterLayer(identifier = apiLayerIdentifier.value, identifierSource = apiLayerIdentifier.sourceIdentifier?.value, source = source.mapboxSource)
                    // An unmatched class throws IllegalArgumentException. Because the throw sits
                    // inside the onCreateLayer lambda, it fires only when RuntimeMapLayer.create
                    // invokes that lambda. The cast to ML after the `when` is checked because ML
                    // is reified.
                    MapboxSymbolLayer::class -> mapboxSDK.layerFactory.createSymbolLayer(identifier = apiLayerIdentifier.value, identifierSource = apiLayerIdentifier.sourceIdentifier?.value, source = source.mapboxSource)
                    else -> throw java.lang.IllegalArgumentException("Cannot create layer for ${ML::class} class")
                } as ML
            },
            constructor = constructor,
            setState = state,
            placement = placement,
        )
    }

    /**
     * No catch block, so a MapInvalidStyleException raised when the layer cannot be resolved from
     * the style reaches the caller.
     */
    inline fun <reified ML : MapboxLayer, State : MapStateField, L : MapLayer<in ML, out MapSource<*, *>, State>> findLayer(
        state: State,
        identifier: JalvomexMapLayerIdentifier,
        constructor: (ML) -> L,
    ): L {
        return RemoteMapLayer.create(
            styleBuilder = mapboxStyle,
            layerIdentifier = identifier,
            constructor = constructor,
            setState = state,
        )
    }

    /**
     * Returns null only for MapInvalidStyleException, after logging the layer identifier. The
     * exception itself is not logged.
     */
    inline fun <reified ML : MapboxLayer, State : MapStateField, L : MapLayer<in ML, out MapSource<*, *>, State>> findLayerOrNull(
        state: State,
        identifier: JalvomexMapLayerIdentifier,
        constructor: (ML) -> L,
    ): L? {
        return try {
            RemoteMapLayer.create(
                styleBuilder = mapboxStyle,
                layerIdentifier = identifier,
                constructor = constructor,
                setState = state,
            )
        } catch (e: MapInvalidStyleException) {
            logWarn("Cannot create remote layer ${identifier.value}")
            null
        }
    }

    /**
     * The source and placement parameters are used only on the fallback path. When the layer
     * already exists in the style, both are ignored. Unlike createLayer, identifier fields are
     * read directly from the JalvomexMapLayerIdentifier.
     */
    inline fun <reified ML : MapboxLayer, State : MapStateField, S : MapSource<*, *>, L : MapLayer<in ML, out MapSource<*, *>, State>> findOrCreateLayer(
        state: State,
        identifier: JalvomexMapLayerIdentifier,
        placement: MapLayerPlacement = MapLayerPlacement.AtTheEnd,
        source: S,
        constructor: (ML) -> L,
    ): L {
        return try {
            RemoteMapLayer.create(
                styleBuilder = mapboxStyle,
                layerIdentifier = identifier,
                constructor = constructor,
                setState = state,
            )
        } catch (e: MapInvalidStyleException) {
            // Runs only after the remote lookup throws MapInvalidStyleException. It repeats the
            // class-to-factory table from createLayer, so a new layer type must be added to both
            // tables. Otherwise this path throws IllegalArgumentException for that type.
            RuntimeMapLayer.create(
                styleBuilder = mapboxStyle,
                onCreateLayer = {
                    when (ML::class) {
                        // The same exact-class matching applies here, and each branch passes
                        // identifier.value, the optional source identifier value and
                        // source.mapboxSource.
                        MapboxBackgroundLayer::class -> mapboxSDK.layerFactory.createBackgroundLayer(identifier = identifier.value, identifierSource = identifier.sourceIdentifier?.value, source = source.mapboxSource)
                        MapboxCircleLayer::class -> mapboxSDK.layerFactory.createCircleLayer(identifier = identifier.value, identifierSource = identifier.sourceIdentifier?.value, source = source.mapboxSource)
                        MapboxFillExtrusionLayer::class -> mapboxSDK.layerFactory.createFillExtrusionLayer(identifier = identifier.value, identifierSource = identifier.sourceIdentifier?.value, source = source.mapboxSource)
                        MapboxFillLayer::class -> mapboxSDK.layerFactory.createFillLayer(identifier = identifier.value, identifierSource = identifier.sourceIdentifier?.value, source = source.mapboxSource)
                        MapboxHeatmapLayer::class -> mapboxSDK.layerFactory.createHeatmapLayer(identifier = identifier.value, identifierSource = identifier.sourceIdentifier?.value, source = source.mapboxSource)
                        MapboxHillshadeLayer::class -> mapboxSDK.layerFactory.createHillshadeLayer(identifier = identifier.value, identifierSource = identifier.sourceIdentifier?.value, source = source.mapboxSource)
                        MapboxLineLayer::class -> mapboxSDK.layerFactory.createLineLayer(identifier = identifier.value, identifierSource = identifier.sourceIdentifier?.value, source = source.mapboxSource)
                        MapboxRasterLayer::class -> mapboxSDK.layerFactory.createRasterLayer(identifier = identifier.value, identifierSource = identifier.sourceIdentifier?.value, source = source.mapboxSource)
                        MapboxSymbolLayer::class -> mapboxSDK.layerFactory.createSymbolLayer(identifier = identifier.value, identifierSource = identifier.sourceIdentifier?.value, source = source.mapboxSource)
                        else -> throw java.lang.IllegalArgumentException("Cannot create layer for ${ML::class} class")
                    } as ML
                },
                constructor = constructor,
                setState = state,
                placement = placement,
            )
        }
    }
}
