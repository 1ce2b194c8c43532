/*
 * Builds a new SaleRealtyPointFillLayer for the onboarding map on each call, passing the
 * expression factory and the resources given to invoke.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyPointFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class SaleRealtyPointFillLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> SaleRealtyPointFillLayer<OnboardingMapState> {

    /**
     * Each call yields a separate layer object, even when the same resources instance is passed
     * again.
     */
    override fun invoke(
        resources: JalvomexMapResources,
    ): SaleRealtyPointFillLayer<OnboardingMapState> = SaleRealtyPointFillLayer(
        expressionFactory = mapboxSDK.expressionFactory,
        resources = resources,
    )
}
