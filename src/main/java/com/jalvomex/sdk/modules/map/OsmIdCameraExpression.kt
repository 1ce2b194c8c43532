/*
 * Builds a Mapbox equality expression from the supplied factory. It matches features whose osm_id
 * property equals the Long id given at construction.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt

/**
 * Ищет дом по переданному id
 */
internal class OsmIdCameraExpression(private val osmId: Long): (MapboxExpressionFactory) -> MapboxExpression {
    /**
     * The first operand reads the feature's osm_id and the second is the fixed osmId, so only
     * features with an equal value match.
     */
    override fun invoke(factory: MapboxExpressionFactory): MapboxExpression = factory.eq {
        get { lt("osm_id") }
        lt(osmId)
    }
}
