package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateLayerSubscriber

/**
 * Interface representing a layer in the map.
 *
 * Layers are responsible for rendering data on the map using MapboxLayer instances.
 *
 * @param ML The type of MapboxLayer used for rendering
 * @param S The type of MapSource the layer belongs to
 * @param State The type of MapStateField providing the data
 */
interface MapLayer<in ML : MapboxLayer, out S : MapSource<*, *>, State : MapStateField> : MapStateLayerSubscriber<State, ML> {
    /**
     * MAX_INTERACTION_ZOOM is the upper end of the default interaction range, so a layer that does
     * not override the range stays interactive at every zoom up to this value.
     */
    companion object {
        const val MAX_INTERACTION_ZOOM = 50.0
    }

    /**
     * Factory for creating Mapbox expressions used in layer styling.
     */
    val expressionFactory: MapboxExpressionFactory

    /**
     * Narrows the subscriber's identifier to a layer identifier, which also carries the
     * source-layer identifier through sourceIdentifier.
     */
    override val identifier: MapLayerIdentifier

    /**
     * The range of zoom levels in which the layer is interactive.
     *
     * Defaults to 0.0 up to [MAX_INTERACTION_ZOOM].
     */
    val interactionZoomRange: ClosedRange<Double>
        get() = 0.0..MAX_INTERACTION_ZOOM

    /**
     * How this layer was obtained, see [MapLayerOrigin].
     */
    val origin: MapLayerOrigin

    /**
     * Initializes the layer with its Mapbox representation.
     *
     * The default implementation does nothing.
     *
     * @return Lambda to invoke on the MapboxLayer
     */
    fun initializeLayer(): (ML) -> Unit = {}

    /**
     * Updates the layer with new state data.
     *
     * The default implementation does nothing.
     *
     * @param state The new MapStateField
     * @return Lambda to invoke on the MapboxLayer
     */
    override fun setState(state: State): (ML) -> Unit = {}
}
