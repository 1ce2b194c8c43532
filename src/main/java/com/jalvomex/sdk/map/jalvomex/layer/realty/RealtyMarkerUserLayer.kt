/*
 * Draws pin icons on a Mapbox symbol layer for the user's own realty points from
 * LocalUserRealtyPointsSource. initializeLayer sets the fixed placement, offset and zoom-based
 * size, and setState rebuilds only the icon-name expression from the selected realty id and the
 * user's realty id list. subscribeToStateFields registers the layer under both state types that
 * setState reads.
 */
package com.jalvomex.sdk.map.jalvomex.layer.realty

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.expressions.isRealtyEqual
import com.jalvomex.sdk.map.jalvomex.expressions.isRealtyInList
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.modules.map.source.LocalUserRealtyPointsSource

/**
 * Маркеры с объектами пользователя
 */
class RealtyMarkerUserLayer<State>(
    override val expressionFactory: MapboxExpressionFactory
) : RuntimeMapLayer<MapboxSymbolLayer, LocalUserRealtyPointsSource, State>
        where State : SelectedRealtyState, State : UserRealtiesState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_USER_REALTY

    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        minZoom = 0.0
        maxZoom = 25.5

        iconIgnoresPlacement = MapboxValue.Constant(true)
        iconAllowOverlap = MapboxValue.Constant(true)
        iconOptional = MapboxValue.Constant(true)

        iconOpacity = MapboxValue.Constant(1.0)
        iconScale = expressionFactory.interpolate {
            // Linear interpolation over zoom with stops 11.5→0.4 and 12.5→0.8, so at zoom 12 the
            // scale is 0.6, and outside that range it holds the nearest stop's value.
            linear()
            zoom()
            lt(11.5)
            lt(0.4)
            lt(12.5)
            lt(0.8)
        }.toMapboxValue()

        iconOffset = MapboxValue.Constant(listOf(0.0, -26.0))

        symbolZOrder = MapboxValue.Constant("viewport-y")
    }

    override fun setState(state: State): MapboxSymbolLayer.() -> Unit = {
        iconImageName = expressionFactory.switchCase {
            // Features whose realty is in the user's list get the active pin when they match the
            // selected id and the plain pin otherwise, while all other features get NONE.
            isRealtyInList(state.userRealtiesIds)
            switchCase {
                isRealtyEqual(state.selectedRealtyId, false)
                lt(USER_REALTY_ACTIVE_ICON)
                lt(USER_REALTY_ICON)
            }
            lt(NONE)
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = stateSubscribers.run {
        addSubscriber(SelectedRealtyState::class, this@RealtyMarkerUserLayer)
        addSubscriber(UserRealtiesState::class, this@RealtyMarkerUserLayer)
    }

    private companion object {

        private const val USER_REALTY_ICON = "user_realty_pin"
        private const val USER_REALTY_ACTIVE_ICON = "user_realty_active_pin"
        private const val NONE = ""
    }
}
