/*
 * Builds a new SaleRealtyPointFillBgLayer for the onboarding map on each call, using only the
 * SDK's expression factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyPointFillBgLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class SaleRealtyPointFillBgLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> SaleRealtyPointFillBgLayer<OnboardingMapState> {

    /**
     * Resources are ignored, whereas SaleRealtyPointFillLayerFactory passes them on.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): SaleRealtyPointFillBgLayer<OnboardingMapState> = SaleRealtyPointFillBgLayer(
        expressionFactory = mapboxSDK.expressionFactory,
    )
}
