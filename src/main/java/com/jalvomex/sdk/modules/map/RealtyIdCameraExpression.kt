/*
 * Builds a Mapbox equality expression from the supplied factory. It selects features whose
 * objectId property equals the given realty id.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt

internal class RealtyIdCameraExpression(private val realtyId: Int): (MapboxExpressionFactory) -> MapboxExpression {

    /**
     * Compares the feature's objectId with the Int realtyId, so only exactly equal values match.
     */
    override fun invoke(factory: MapboxExpressionFactory): MapboxExpression = factory.eq {
        get { lt("objectId") }
        lt(realtyId)
    }
}
