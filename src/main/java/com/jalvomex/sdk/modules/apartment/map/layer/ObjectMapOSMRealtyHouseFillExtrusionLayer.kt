/*
 * Builds the 3D fill-extrusion layer for OSM houses from a remote tile source, and picks its layer
 * id by product environment. initializeLayer returns a one-time setup action that shows every
 * feature with extrusion styling. setState returns an action that rebuilds only the colour
 * expression from the selected house id. subscribeToStateFields registers the layer for the state
 * types it listens to.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapTargetDependentLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isOSMHouseEqual
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * State is bounded by SelectedOSMHouseState so setState can read selectedOSMHouseId;
 * isMapRieltorColorsEnabled is fixed per instance and picks the selected-house colour.
 */
class ObjectMapOSMRealtyHouseFillExtrusionLayer<State: SelectedOSMHouseState>(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv,
    private val resources: JalvomexMapResources,
    private val isMapRieltorColorsEnabled: Boolean,
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State> {

    /**
     * Resolves to the JALVOMEX or LUN 3D house-sale layer depending on productEnv.
     */
    override val identifier: MapLayerIdentifier = MapTargetDependentLayerIdentifier(
        productEnv,
        JalvomexMapLayerIdentifier.JALVOMEX_HOUSE_SALE_3D,
        JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D,
    )

    /**
     * Clearing the filter lets every feature in the source layer be drawn; setState later changes
     * only fillExtrusionColor, so the extrusion style applied here stays in place.
     */
    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = { layer ->
        layer.filter = null
        layer.isVisible = true
        layer.setupFillExtrusionStyle()
    }

    /**
     * Builds a two-way switch where features passing the all block get the branch colour and every
     * other feature gets the fallback colour; the caller applies the returned action to the layer.
     */
    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = { layer ->
        layer.fillExtrusionColor =
            expressionFactory.switchCase {
                // Выбранный дом
                all {
                    // Only the house matching selectedOSMHouseId takes the branch colour; with no
                    // selection no house does.
                    isOSMHouseEqual(value = state.selectedOSMHouseId, defaultValue = false)
                }
                // This Kotlin if runs while the expression is built, not per feature, so one
                // colour goes into the expression; e.g. with the flag on, the selected house uses
                // houseWithRealtySalesNormalFillColor and all others
                // houseWithoutSalesNormalFillColor.
                if (isMapRieltorColorsEnabled) {
                    // Цвет выбранного дома при включённых риелторских цветах
                    color(resources.houseWithRealtySalesNormalFillColor)
                } else {
                    // Цвет выбранного дома
                    color(resources.houseNormalFillColor)
                }
                // Цвет остальных домов
                color(resources.houseWithoutSalesNormalFillColor)
            }.toMapboxValue()
    }

    /**
     * Registers this layer under three state classes; the this@ label is needed because inside
     * with the receiver is stateSubscribers.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = with(stateSubscribers) {
        addSubscriber(VisitedOSMHousesState::class, this@ObjectMapOSMRealtyHouseFillExtrusionLayer)
        addSubscriber(SelectedOSMHouseState::class, this@ObjectMapOSMRealtyHouseFillExtrusionLayer)
        addSubscriber(FilteredOSMHousesState::class, this@ObjectMapOSMRealtyHouseFillExtrusionLayer)
    }
}
