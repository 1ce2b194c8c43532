/*
 * Defines the initialize/deinitialize contract that the map's layer delegates share, and the
 * extension builders that create those delegates. Each builder creates a delegate, adds it to the
 * map's layerPropertyDelegates and returns it, so it can back a property with `by`. Creating a
 * delegate does not build the layer. The layer factory receives JalvomexMapResources and runs only
 * when the delegate is initialized with a style and resources.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapSource
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateField

/**
 * initialize gets the map, the Mapbox style and the resources needed to build a layer;
 * deinitialize is the matching release step.
 */
internal interface JalvomexMapLayerPropertyDelegate {

    fun initialize(jalvomexMap: BaseJalvomexMap<*>, mapboxStyle: MapboxStyle, resources: JalvomexMapResources)
    fun deinitialize()

}

internal fun <L : MapLayer<in ML, out MapSource<*, *>, LayerState>,
        ML : MapboxLayer, LayerState : MapStateField>
        BaseJalvomexMap<*>.jalvomexMapRequiredLayer(
    state: LayerState,
    layerConstructor: (resources: JalvomexMapResources) -> L,
): JalvomexMapRequiredLayerDelegate<L, ML, LayerState> {
    val delegate = JalvomexMapRequiredLayerDelegate(state, layerConstructor)

    // The delegate is added to the map's collection before it is returned, so every delegate these
    // builders return is already in layerPropertyDelegates.
    layerPropertyDelegates += delegate
    return delegate
}

internal fun <L : MapLayer<in ML, out MapSource<*, *>, LayerState>,
        ML : MapboxLayer, LayerState : MapStateField>
        /**
         * A null condition counts as enabled, because the optional delegate skips the layer only
         * when the condition returns false.
         */
        BaseJalvomexMap<*>.addMapLayer(
    state: LayerState,
    condition: (() -> Boolean)? = null,
    factory: (resources: JalvomexMapResources) -> L,
): JalvomexMapOptionalLayerDelegate<L, ML, LayerState> {
    val delegate = JalvomexMapOptionalLayerDelegate(state, condition, factory)
    layerPropertyDelegates += delegate
    return delegate
}

/**
 * Overload for layers that follow the map's own state.
 */
internal fun <L : MapLayer<in ML, out MapSource<*, *>, LayerState>, ML : MapboxLayer, LayerState : MapStateField, State : LayerState> BaseJalvomexMap<State>.addMapLayer(
    condition: (() -> Boolean)? = null,
    factory: (resources: JalvomexMapResources) -> L,
): JalvomexMapOptionalLayerDelegate<L, ML, LayerState> {
    // Here state is the map's own state, of type State, which is accepted because State is a
    // subtype of LayerState.
    val delegate = JalvomexMapOptionalLayerDelegate(
        state = state,
        isEnabled = condition,
        getLayer = factory,
    )

    layerPropertyDelegates += delegate
    return delegate
}
