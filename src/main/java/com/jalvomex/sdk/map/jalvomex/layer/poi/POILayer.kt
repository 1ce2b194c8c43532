package com.jalvomex.sdk.map.jalvomex.layer.poi

import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * A layer of POI, shown on Jalvomex only while a building, realty or OSM house is selected.
 */
internal class POILayer<T>(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv
) : RemoteMapLayer<MapboxSymbolLayer, OpenMapTilesSource, T>
        where T: SelectedBuildingState, T: SelectedRealtyState, T: SelectedOSMHouseState {
    /**
     * Unlike the house layer, the identifier is the same whatever productEnv is.
     */
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.POI

    /**
     * The layer starts hidden, and outside Jalvomex it stays hidden because setState never changes
     * it there.
     */
    override fun initializeLayer() = { layer: MapboxSymbolLayer ->
        layer.isVisible = false
    }

    override fun setState(state: T) = { layer: MapboxSymbolLayer ->
        if (productEnv == ProductEnv.Jalvomex) {
            // The layer shows while any of the three selections is set and hides once all three
            // are null.
            layer.isVisible = state.selectedBuildingId != null
                    || state.selectedRealtyId != null
                    || state.selectedOSMHouseId != null
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Subscribing only on Jalvomex matches setState, which ignores state on other products.
        if (productEnv == ProductEnv.Jalvomex) {
            stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
            stateSubscribers.addSubscriber(SelectedRealtyState::class, this)
            stateSubscribers.addSubscriber(SelectedOSMHouseState::class, this)
        }
    }
}
