/*
 * Configures a Mapbox model layer whose model, rotation and scale are data-driven from each
 * feature's properties. initializeLayer returns a receiver lambda applied to the layer, and the
 * layer holds no map state.
 */
package com.jalvomex.sdk.modules.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxModelLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.modules.map.source.LocalSelectedBuilding3DModelSource

class MainMapProject3DModelLayer(
    override val expressionFactory: MapboxExpressionFactory
) : RuntimeMapLayer<MapboxModelLayer, LocalSelectedBuilding3DModelSource, EmptyMapState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_3D_MODEL

    override fun initializeLayer(): MapboxModelLayer.() -> Unit = {
        modelId = expressionFactory.get {
            lt(BUILDING_MODEL_ID_KEY)
        }.toMapboxValue()

        modelRotation = expressionFactory.array {
            lt("number")
            lt(3L)
            get { lt(BUILDING_MODEL_ROTATION_KEY) }
        }.toMapboxValue()

        modelScale = expressionFactory.array {
            lt("number")
            lt(3L)
            get { lt(BUILDING_MODEL_SCALE_KEY) }
        }.toMapboxValue()
    }

    /**
     * No-op, because EmptyMapState has no fields to subscribe to.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit

    companion object {

        const val BUILDING_MODEL_ID_KEY = "building-3d-model"
        const val BUILDING_MODEL_ROTATION_KEY = "building-3d-model-rotation"
        const val BUILDING_MODEL_SCALE_KEY = "building-3d-model-scale"

        /**
         * Appends the building id to the key, e.g. 42 gives "building-3d-model-42".
         */
        fun buildingModelId(buildingId: Int): String =
            "$BUILDING_MODEL_ID_KEY-$buildingId"
    }
}
