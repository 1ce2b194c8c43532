/*
 * Styles a symbol layer over the remote tile source so that a pin shows only on the selected sale
 * realty. initializeLayer clears the filter, makes the layer visible and sets full opacity, but
 * sets no icon image. setState alone picks the image name from three state fields, so State must
 * implement all three selection interfaces. subscribeToStateFields registers the layer for each of
 * those state types.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.isRealtyEqual
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class ObjectMapRealtyMarkerLayer<State> (
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, State>
    where
        State : SelectedRealtyState,
        State : SelectedOSMHouseState,
        State : SelectedBuildingState
{
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_SALE_REALTY

    // The icon image is left unset here because setState sets it.
    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = {
        it.filter = null
        it.isVisible = true
        it.iconOpacity = MapboxValue.Constant(1.0)
    }

    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = {
        it.iconImageName = (if (state.selectedOSMHouseId == null && state.selectedBuildingId == null) {
            expressionFactory.switchCase {
                any {
                    // Matches features against state.selectedRealtyId, and defaultValue = false is
                    // passed as the fallback result.
                    isRealtyEqual(
                        value = state.selectedRealtyId,
                        defaultValue = false,
                    )
                }
                // For example, with both other selections null and selectedRealtyId 42, the
                // feature for realty 42 gets "house_active_pin" and every other feature gets the
                // empty name.
                lt("house_active_pin")
                lt("")
            }
        } else {
            // A selected OSM house or building hides all realty markers
            expressionFactory.toString {
                lt("")
            }
        }).toMapboxValue()
    }

    // Each of these three state types supplies a field that setState reads to build the image
    // expression.
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedRealtyState::class, this)
        stateSubscribers.addSubscriber(SelectedOSMHouseState::class, this)
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
