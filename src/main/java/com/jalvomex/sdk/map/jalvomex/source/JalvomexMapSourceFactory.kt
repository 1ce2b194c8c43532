/*
 * Builds typed map-source wrappers over the shared Mapbox style. One path wraps a caller-built
 * Mapbox source through RuntimeMapSource. The other looks a source up by identifier through
 * RemoteMapSource. Every call passes the same mapboxStyle and the caller's initial state, and the
 * constructor lambda produces the final wrapper. The combined and nullable variants differ only in
 * how they react to MapInvalidStyleException from the lookup.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.sdk.map.MapSource
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.RuntimeMapSource
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.jalvomex.sdk.map.mapbox.source.MapboxSourceFactory
import com.jalvomex.sdk.map.state.MapStateField

/**
 * mapboxSDK is read only by findOrCreateSource, for its sourceFactory.
 */
class JalvomexMapSourceFactory(
    val mapboxStyle: MapboxStyle,
    val mapboxSDK: MapboxSDK,
) {

    /**
     * Performs no lookup by identifier. The given Mapbox source is wrapped as a runtime source
     * with the initial state.
     */
    inline fun <reified MS : MapboxSource, reified State : MapStateField, reified S : MapSource<MS, State>> createSource(
        state: State,
        mapboxSource: MS,
        constructor: (mapboxSource: MS) -> S,
    ): S {
        return RuntimeMapSource.create(
            style = mapboxStyle,
            mapboxSource = mapboxSource,
            initialState = state,
            constructor = constructor
        )
    }

    /**
     * MapInvalidStyleException from the lookup is not caught here, so it reaches the caller.
     */
    inline fun <reified MS : MapboxSource, reified State : MapStateField, reified S : MapSource<MS, State>> findSource(
        state: State,
        identifier: JalvomexMapSourceIdentifier,
        constructor: (mapboxSource: MS) -> S,
    ): S {
        return RemoteMapSource.create(
            style = mapboxStyle,
            identifier = identifier,
            initialState = state,
            constructor = constructor
        )
    }

    /**
     * Tries the lookup first. The createSource lambda runs only when the lookup throws
     * MapInvalidStyleException, and its result is then wrapped as a runtime source. Any other
     * exception propagates.
     */
    inline fun <reified MS : MapboxSource, reified State : MapStateField, reified S : MapSource<MS, State>> findOrCreateSource(
        state: State,
        identifier: JalvomexMapSourceIdentifier,
        createSource: (sourceFactory: MapboxSourceFactory, sourceIdentifier: JalvomexMapSourceIdentifier) -> MS,
        constructor: (mapboxSource: MS) -> S,
    ): S {
        return try {
            RemoteMapSource.create(
                style = mapboxStyle,
                identifier = identifier,
                initialState = state,
                constructor = constructor
            )
        } catch (_: MapInvalidStyleException) {
            // This createSource is the lambda parameter, which shadows the member function of the
            // same name. It receives the SDK's source factory and the identifier that just failed
            // lookup.
            val mapboxSource = createSource.invoke(mapboxSDK.sourceFactory, identifier)
            RuntimeMapSource.create(
                style = mapboxStyle,
                mapboxSource = mapboxSource,
                initialState = state,
                constructor = constructor
            )
        }
    }

    /**
     * Like findSource, but MapInvalidStyleException is logged with the identifier's value and
     * turned into null. Other exceptions still propagate.
     */
    inline fun <reified MS : MapboxSource, reified State : MapStateField, reified S : MapSource<MS, State>> findSourceOrNull(
        state: State,
        identifier: JalvomexMapSourceIdentifier,
        constructor: (mapboxSource: MS) -> S,
    ): S? {
        return try {
            RemoteMapSource.create(
                style = mapboxStyle,
                identifier = identifier,
                initialState = state,
                constructor = constructor
            )
        } catch (_: MapInvalidStyleException) {
            logWarn("Cannot create remote source ${identifier.value}")
            null
        }
    }
}
