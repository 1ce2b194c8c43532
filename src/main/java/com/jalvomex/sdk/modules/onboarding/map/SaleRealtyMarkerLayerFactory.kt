/*
 * Builds a new SaleRealtyMarkerLayer for the onboarding map on each call, using only the SDK's
 * expression factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyMarkerLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class SaleRealtyMarkerLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> SaleRealtyMarkerLayer<OnboardingMapState> {

    /**
     * The resources argument is required by the function type but is not used.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): SaleRealtyMarkerLayer<OnboardingMapState> = SaleRealtyMarkerLayer(
        expressionFactory = mapboxSDK.expressionFactory,
    )
}
