/*
 * Configures a Mapbox model layer that draws matching point features as 3D models. initializeLayer
 * returns a one-time setup lambda that sets the zoom range, filter, model id, rotation and scale.
 * The layer uses EmptyMapState and subscribes to nothing, so these settings stay as set.
 */
package com.jalvomex.sdk.map.jalvomex.layer.poi

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxModelLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class POI3DLayer(override val expressionFactory: MapboxExpressionFactory) :
    RuntimeMapLayer<MapboxModelLayer, JalvomexTileSource, EmptyMapState> {
    companion object {
        /**
         * The feature property whose value becomes the model id, as read in initializeLayer.
         */
        const val POI_CODE_KEY = "code"
        const val BUILDING_MODEL_ROTATION_KEY = "building-3d-model-rotation"
        const val BUILDING_MODEL_SCALE_KEY = "building-3d-model-scale"
    }

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.POI_3D_MODEL

    /**
     * Models draw only between zoom 12 and 19. Each feature's model id is read from its code
     * property. Rotation is fixed at zero and scale at one on all three axes, whatever the feature
     * holds.
     */
    override fun initializeLayer() = { layer: MapboxModelLayer ->
        layer.minZoom = 12.0
        layer.maxZoom = 19.0
        layer.filter = expressionFactory.eq {
            // Compares the feature's type property with "3dmodel", so only features of that type
            // are drawn.
            get {
                lt("type")
            }
            lt("3dmodel")
        }
        layer.modelId = expressionFactory
            .get { lt(POI_CODE_KEY) }
            .toMapboxValue()
        layer.modelRotation = MapboxValue.Constant(value = listOf(0, 0, 0))
        layer.modelScale = MapboxValue.Constant(value = listOf(1, 1, 1))
    }

    /**
     * Nothing is subscribed, which matches EmptyMapState, so no state change reaches this layer.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
