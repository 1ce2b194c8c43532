/*
 * Sets up a line layer over OpenMapTilesSource that draws a feature only when both conditions of
 * its filter hold. It uses EmptyMapState and subscribes to nothing, so the filter set at
 * initialization never changes.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

class BoundaryLevel2Zoom5Layer(
    override val expressionFactory: MapboxExpressionFactory
) : MapLayer<MapboxLineLayer, OpenMapTilesSource, EmptyMapState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.BOUNDARY_LEVEL2_ZOOM5

    /**
     * Returns a lambda that configures the MapboxLineLayer; all joins both conditions, so failing
     * either one hides the feature.
     */
    override fun initializeLayer(): (MapboxLineLayer.() -> Unit) = {
        setFilter(
            expressionFactory.all {
                eq {
                    get { lt("admin_level") }
                    literalLong(2)
                }
                // Drops features whose disputed_name equals the value lt builds from ne50m_361.
                neq {
                    get { lt("disputed_name") }
                    lt("ne50m_361")
                }
            }
        )
    }

    /**
     * The empty body means no state change ever touches this layer.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
    }
}
